/*
 * Shows one user's list of posts: it asks the view model to load posts for userId, then renders
 * the collected state inside a background and scaffold, with an outfit sheet, a clothing sheet and
 * a fullscreen image viewer on top. Callbacks from the list only change local remembered state,
 * and each overlay appears while its state is set and clears that state when dismissed. Picking an
 * item inside the outfit sheet closes that sheet before opening the clothing sheet.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.Outfit
import com.raldano.management.ui.components.ArtisticBackground
import com.raldano.management.ui.components.FullscreenImageDialog

/**
 * 用户发布列表页面
 * 显示指定用户的发布列表
 */
@Composable
fun UserPostsScreen(
    userId: Int,
    viewModel: UserPostsViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit = {},
    onNavigateToPostDetail: (Int) -> Unit = {},
    onNavigateToOutfit: (Int) -> Unit = {},
    onNavigateToWardrobe: (Int) -> Unit = {},
    onNavigateToClothingDetail: (Int) -> Unit = {}
) {
    // Reading uiState.value recomposes the screen each time the view model's
    // uiState emits.
    val uiState = viewModel.uiState.collectAsState()
    val showUnfollowDialog = remember { mutableStateOf(false) }
    // Each sheet has a flag and a selected item that are always set and cleared together, and a
    // sheet shows only while both are set.
    val showOutfitSheetState = remember { mutableStateOf(false) }
    var showOutfitSheet by showOutfitSheetState
    val selectedOutfitForSheetState = remember { mutableStateOf<Outfit?>(null) }
    var selectedOutfitForSheet by selectedOutfitForSheetState
    val showClothingSheetState = remember { mutableStateOf(false) }
    var showClothingSheet by showClothingSheetState
    val selectedClothingForSheetState = remember { mutableStateOf<Clothing?>(null) }
    var selectedClothingForSheet by selectedClothingForSheetState
    // 滑动全屏图片查看器状态
    val fullscreenImageUrlState = remember { mutableStateOf<String?>(null) }
    var fullscreenImageUrl by fullscreenImageUrlState
    
    // 加载用户发布列表
    LaunchedEffect(userId) {
        // Keyed on userId, the load runs once per id, so recomposing with the same id never
        // reloads. A new id cancels the running effect and loads again.
        viewModel.loadUserPosts(userId)
    }
    
    // The sheets and the viewer are emitted after this block, outside the Scaffold, so they draw
    // above the list and its top bar.
    ArtisticBackground {
        Scaffold(
            topBar = {
                UserPostsScreenTopBarContent(onNavigateBack = onNavigateBack)()
            }
        ) { paddingValues ->
            UserPostsScreenContent(
                paddingValues = paddingValues,
                showUnfollowDialog = showUnfollowDialog,
                uiState = uiState,
                viewModel = viewModel,
                selectedClothingForSheet = selectedClothingForSheetState,
                showClothingSheet = showClothingSheetState,
                onNavigateToClothingDetail = onNavigateToClothingDetail,
                fullscreenImageUrl = fullscreenImageUrlState,
                onNavigateToPostDetail = onNavigateToPostDetail,
                selectedOutfitForSheet = selectedOutfitForSheetState,
                showOutfitSheet = showOutfitSheetState,
                onNavigateToWardrobe = onNavigateToWardrobe
            )
        }
    }
    
    // 穿搭详情弹窗
    if (showOutfitSheet && selectedOutfitForSheet != null) {
        // The non-null assertion holds because the enclosing condition has just checked
        // selectedOutfitForSheet against null.
        OutfitDetailSheet(
            outfit = selectedOutfitForSheet!!,
            onDismiss = {
                showOutfitSheet = false
                selectedOutfitForSheet = null
            },
            onClothingClick = { clothing ->
                // 从穿搭弹窗点击单品 → 先关闭穿搭弹窗，再打开单品弹窗
                showOutfitSheet = false
                selectedOutfitForSheet = null
                selectedClothingForSheet = clothing
                showClothingSheet = true
            }
        )
    }
    
    // 衣物详情弹窗
    if (showClothingSheet && selectedClothingForSheet != null) {
        // This sheet opens either from a list item or from a clothing pick inside the outfit
        // sheet.
        ClothingDetailSheet(
            clothing = selectedClothingForSheet!!,
            onDismiss = {
                showClothingSheet = false
                selectedClothingForSheet = null
            }
        )
    }
    
    // 滑动全屏图片查看器
    fullscreenImageUrl?.let { url ->
        FullscreenImageDialog(
            imageUrl = url,
            onDismiss = { fullscreenImageUrl = null }
        )
    }
    
}
