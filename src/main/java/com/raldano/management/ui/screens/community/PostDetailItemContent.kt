/*
 * Renders the body of a post detail list item: the post card, then a row with a complaint button
 * and, for the owner of a frozen post, an unfreeze request control. Clicks either write into
 * caller-owned MutableState holders that open sheets, dialogs and the fullscreen viewer, or call
 * the view model with postId. It expects uiState to already hold a post.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Clothing

@Composable
internal fun LazyItemScope.PostDetailItemContent(
    uiState: State<PostDetailUiState>,
    showOutfitSheet: MutableState<Boolean>,
    onNavigateToWardrobe: (Int) -> Unit,
    selectedClothingForSheet: MutableState<Clothing?>,
    showClothingSheet: MutableState<Boolean>,
    onNavigateToClothingDetail: (Int) -> Unit,
    fullscreenImageUrl: MutableState<String?>,
    viewModel: PostDetailViewModel,
    postId: Int,
    complaintForPost: MutableState<Boolean>,
    complaintCommentId: MutableState<Int?>,
    complaintContent: MutableState<String>,
    showComplaintDialog: MutableState<Boolean>
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        val post = uiState.value.post!!
        // Keyed on the state holders, so PostCard gets the same lambda across recompositions; it
        // reads uiState.value at click time, so a post that has become null opens nothing.
        val onOutfitClick: () -> Unit = remember(uiState, showOutfitSheet) {
            { if (uiState.value.post != null) showOutfitSheet.value = true }
        }
        // Uses the author's userId read when clicked, not the post captured at composition.
        val onGoToWardrobe: () -> Unit = remember(uiState, onNavigateToWardrobe) {
            { uiState.value.post?.let { onNavigateToWardrobe(it.userId) } }
        }
        // The selection is stored before the flag is raised, so the sheet sees the clicked item
        // when it opens.
        val onClothingClick: (Clothing) -> Unit = remember(selectedClothingForSheet, showClothingSheet) {
            { c: Clothing -> selectedClothingForSheet.value = c; showClothingSheet.value = true }
        }
        val onFullscreenImageClick: (String) -> Unit = remember(fullscreenImageUrl) { { url: String -> fullscreenImageUrl.value = url } }
        PostCard(
            post = post,
            onLike = { viewModel.toggleLike(postId) },
            onOutfitClick = onOutfitClick,
            onWardrobeClick = onGoToWardrobe,
            onClothingClick = onClothingClick,
            onNavigateToClothingDetail = onNavigateToClothingDetail,
            onImageClick = onFullscreenImageClick
        )

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Sets the shared complaint fields to a post-level complaint with empty text, so no
            // comment id or text from an earlier complaint carries over, and opens the dialog
            // last.
            TextButton(onClick = remember(complaintForPost, complaintCommentId, complaintContent, showComplaintDialog) {
                {
                    complaintForPost.value = true
                    complaintCommentId.value = null
                    complaintContent.value = ""
                    showComplaintDialog.value = true
                }
            }) { Text("质疑", style = MaterialTheme.typography.labelSmall) }
            val post = uiState.value.post!!
            // False whenever currentUserId is null; for example, currentUserId 5 and post.userId 5
            // give true.
            val isOwner = uiState.value.let { it.currentUserId != null && post.userId == it.currentUserId }
            // Only the author of a frozen post may request unfreezing
            if (isOwner && post.isFrozen) {
                // Once a request time is recorded, waiting text replaces the button, so a pending
                // request cannot be sent again from here.
                if (post.unfreezeRequestAt != null) Text("已申请解冻，等待审核", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                else TextButton(onClick = { viewModel.requestPostUnfreeze(postId) }) { Text("申请解冻") }
            }
        }

    }
}
