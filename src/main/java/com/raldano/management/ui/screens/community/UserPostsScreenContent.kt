/*
 * Lays out a user's posts page as a column: a translucent header card, an optional unfollow
 * confirmation dialog, and a body that is a spinner, an empty-state card or a lazy list of posts.
 * Every flag and selection is a MutableState owned by the caller, so the header, the dialog and
 * the list content read and write the same holders rather than keeping copies of their own. Which
 * body appears is decided by uiState alone. User actions go back through viewModel, and navigation
 * goes through the callbacks passed in.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.Outfit
import com.raldano.management.ui.theme.DesignSystem

/**
 * Holds no state of its own; because it reads uiState and the passed holders through value, it
 * recomposes whenever any of them changes.
 */
@Composable
internal fun UserPostsScreenContent(
    paddingValues: PaddingValues,
    showUnfollowDialog: MutableState<Boolean>,
    uiState: State<UserPostsUiState>,
    viewModel: UserPostsViewModel,
    selectedClothingForSheet: MutableState<Clothing?>,
    showClothingSheet: MutableState<Boolean>,
    onNavigateToClothingDetail: (Int) -> Unit,
    fullscreenImageUrl: MutableState<String?>,
    onNavigateToPostDetail: (Int) -> Unit,
    selectedOutfitForSheet: MutableState<Outfit?>,
    showOutfitSheet: MutableState<Boolean>,
    onNavigateToWardrobe: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // 用户信息头部（半透明底）
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
            )
        ) {
            // The header is handed the same showUnfollowDialog holder that the dialog below reads,
            // which is how a header action can open that dialog.
            UserPostsHeader(uiState, showUnfollowDialog, viewModel)
        }

        // 取消关注确认弹窗（用户信息为空不弹）
        if (showUnfollowDialog.value && uiState.value.user != null) {
            // Confirm unfollows the user and clears the flag at once, so the dialog never waits
            // for or shows the outcome; cancel and outside taps only clear the flag.
            AlertDialog(
                onDismissRequest = { showUnfollowDialog.value = false },
                confirmButton = {
                    UnfollowUserButtonContent(viewModel, uiState, showUnfollowDialog)()
                },
                dismissButton = {
                    DismissUnfollowDialogButtonContent(showUnfollowDialog)()
                },
                title = { Text("确认要取消关注该用户吗？") },
                text = { Text("取消关注后，将在关注列表移除并不再推送该用户的帖子。") }
            )
        }

        // The spinner replaces the body only when nothing can be shown yet: loading true with zero
        // posts gives the spinner, while loading true with three posts falls through to the list,
        // so a reload keeps existing posts on screen.
        if (uiState.value.loading && uiState.value.posts.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else if (uiState.value.posts.isEmpty()) {
            // Reached only when loading is false and the post list is empty.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Card(
                    modifier = Modifier.padding(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant
                    )
                ) {
                    UserPostsEmptyState()
                }
            }
        } else {
            // The list is handed setters for the caller's sheet and fullscreen-image holders along
            // with the viewModel and the navigation callbacks, so any selection it makes lands in
            // state the caller owns.
            UserPostsListContent(
                uiState = uiState.value,
                viewModel = viewModel,
                onNavigateToPostDetail = onNavigateToPostDetail,
                onNavigateToWardrobe = onNavigateToWardrobe,
                onNavigateToClothingDetail = onNavigateToClothingDetail,
                onSelectedOutfit = { selectedOutfitForSheet.value = it },
                onShowOutfitSheet = { showOutfitSheet.value = it },
                onSelectedClothing = { selectedClothingForSheet.value = it },
                onShowClothingSheet = { showClothingSheet.value = it },
                onFullscreenImage = { fullscreenImageUrl.value = it },
                modifier = Modifier.padding(horizontal = DesignSystem.Page.horizontal)
            )
        }
    }
}
