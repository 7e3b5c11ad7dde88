package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.Outfit
import com.raldano.management.ui.components.ArtisticBackground
import com.raldano.management.ui.components.FullscreenImageDialog
import com.raldano.management.util.LocalLanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * 社区页：顶栏（好友 / 我的社区 / 发布）、动态列表，以及搭配、衣物弹窗、全屏图片和发布对话框
 */
@Composable
fun CommunityScreen(
    onNavigateToPostDetail: (Int) -> Unit = CommunityScreenLambda3,
    onNavigateToUserPosts: (Int) -> Unit = CommunityScreenLambda4,
    onNavigateToFriends: () -> Unit = CommunityScreenLambda5,
    onNavigateToWardrobe: (Int) -> Unit = CommunityScreenLambda6,
    onNavigateToMyCommunity: () -> Unit = CommunityScreenLambda7,
    onNavigateToClothingDetail: (Int) -> Unit = CommunityScreenNoOpIndexAction,
    onNavigateToUserSearch: () -> Unit = {},
    onNavigateToCreatePost: (Int?) -> Unit = {},
    onNavigateToVoteResults: () -> Unit = {},
    onNavigateToOutfitVote: () -> Unit = {},
    onNavigateToUserProfile: (Int) -> Unit = {},
    onNavigateToUserWardrobes: (Int) -> Unit = {},
    viewModel: CommunityViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val languageManager = LocalLanguageManager.current
    val postsListState = remember(calculation = CommunityScreenPostsListState)
    val showCreateDialog = remember { mutableStateOf(false) }
    val selectedClothingForSheet = remember { mutableStateOf<Clothing?>(null) }
    val showClothingSheet = remember { mutableStateOf(false) }
    val fullscreenImageUrl = remember { mutableStateOf<String?>(null) }
    val selectedOutfitForSheet = remember { mutableStateOf<Outfit?>(null) }
    val showOutfitSheet = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) { viewModel.refreshAll() }

    ArtisticBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                Column {
                    CommunityScreenSurfaceContent(onNavigateToFriends, onNavigateToMyCommunity, showCreateDialog, languageManager)
                    // 投票与找人入口
                    Row {
                        TextButton(onClick = onNavigateToOutfitVote) { Text(LocalizationHelper.localizedLabel("穿搭投票", languageManager.isChinese())) }
                        TextButton(onClick = onNavigateToVoteResults) { Text(LocalizationHelper.localizedLabel("投票结果", languageManager.isChinese())) }
                        TextButton(onClick = onNavigateToUserSearch) { Text(LocalizationHelper.localizedLabel("找人", languageManager.isChinese())) }
                    }
                    uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) }
                }
            }
        ) { paddingValues ->
            CommunityScreenContent(
                paddingValues = paddingValues,
                uiState = uiState,
                languageManager = languageManager,
                viewModel = viewModel,
                onNavigateToUserPosts = onNavigateToUserPosts,
                onNavigateToPostDetail = onNavigateToPostDetail,
                // A post's wardrobe chip opens its author's wardrobes, as on the post's detail page.
                onNavigateToWardrobe = { wardrobeId ->
                    uiState.posts.firstOrNull { it.wardrobe?.id == wardrobeId }?.let { onNavigateToUserWardrobes(it.userId) }
                        ?: onNavigateToWardrobe(wardrobeId)
                },
                onNavigateToClothingDetail = onNavigateToClothingDetail,
                postsListState = postsListState,
                selectedClothingForSheet = selectedClothingForSheet,
                showClothingSheet = showClothingSheet,
                fullscreenImageUrl = fullscreenImageUrl,
                selectedOutfitForSheet = selectedOutfitForSheet,
                showOutfitSheet = showOutfitSheet
            )
        }
    }

    val outfit = selectedOutfitForSheet.value
    if (showOutfitSheet.value && outfit != null) {
        OutfitDetailSheet(
            outfit = outfit,
            onDismiss = { showOutfitSheet.value = false },
            onClothingClick = SelectClothingAction(selectedClothingForSheet, showClothingSheet)
        )
    }
    val clothing = selectedClothingForSheet.value
    if (showClothingSheet.value && clothing != null) {
        ClothingDetailSheet(clothing = clothing, onDismiss = { showClothingSheet.value = false })
    }
    fullscreenImageUrl.value?.let { url ->
        FullscreenImageDialog(imageUrl = url, onDismiss = { fullscreenImageUrl.value = null })
    }
    if (showCreateDialog.value) {
        CreatePostDialog(viewModel, uiState, languageManager, showCreateDialog)
    }
}
