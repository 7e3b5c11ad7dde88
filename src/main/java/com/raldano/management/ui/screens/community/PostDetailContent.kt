/*
 * Renders the post detail body from one PostDetailUiState snapshot: a centered spinner while the
 * first load has no post yet, nothing when there is still no post, and otherwise a padded lazy
 * list. The list order is fixed: header, optional outfit, one row per outfit clothing item,
 * comments header, comments, then the comment input. The MutableState holders belong to the caller
 * and are passed straight to the child items, which set them to open sheets, the fullscreen image,
 * the complaint dialog or to edit the comment text.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.data.model.Clothing
import com.raldano.management.ui.theme.DesignSystem

@Composable
internal fun PostDetailContent(
    paddingValues: PaddingValues, uiState: State<PostDetailUiState>, showOutfitSheet: MutableState<Boolean>,
    onNavigateToWardrobe: (Int) -> Unit, selectedClothingForSheet: MutableState<Clothing?>,
    showClothingSheet: MutableState<Boolean>, onNavigateToClothingDetail: (Int) -> Unit,
    fullscreenImageUrl: MutableState<String?>,
    viewModel: PostDetailViewModel, postId: Int,
    complaintForPost: MutableState<Boolean>, complaintCommentId: MutableState<Int?>,
    complaintContent: MutableState<String>, showComplaintDialog: MutableState<Boolean>,
    commentText: MutableState<String>
) {
    // The spinner appears only while loading with no post, so a reload of an already shown post
    // keeps its content on screen.
    if (uiState.value.loading && uiState.value.post == null) {
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }

    // With no post and no loading, for example after a failed load, the screen stays blank.
    if (uiState.value.post == null) return

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = DesignSystem.Page.horizontal, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Post header
        item {
            PostDetailItemContent(uiState = uiState, showOutfitSheet =
                showOutfitSheet, onNavigateToWardrobe = onNavigateToWardrobe, selectedClothingForSheet =
                selectedClothingForSheet, showClothingSheet = showClothingSheet,
                onNavigateToClothingDetail = onNavigateToClothingDetail, fullscreenImageUrl =
                fullscreenImageUrl, viewModel = viewModel, postId = postId, complaintForPost =
                complaintForPost, complaintCommentId = complaintCommentId, complaintContent =
                complaintContent, showComplaintDialog = showComplaintDialog)
        }

        // Post outfit (if any)
        val outfitId = uiState.value.post?.outfitId
        // The outfit row is added only when the post has an outfitId, and the captured non-null id
        // is what the item lambda uses.
        if (outfitId != null) {
            item {
                PostOutfitItem(uiState = uiState, viewModel = viewModel, postId = postId,
                    outfitId = outfitId)
            }
        }

        // Post clothing items
        uiState.value.post?.outfit?.clothingItems?.forEach { clothing ->
            val clothingId = clothing.clothing.id
            // Stats are looked up by clothing id and may be null when the map has no entry for
            // that item.
            val ratingStats = uiState.value.clothingRatingStats[clothingId]
            item {
                PostClothingItem(item = clothing, ratingStats = ratingStats, viewModel = viewModel,
                    postId = postId, clothingId = clothingId)
            }
        }

        // Comments section header
        item {
            PostCommentsHeader(uiState = uiState)
        }

        // Comments
        val comments = uiState.value.comments
        // Each row gets the whole comments snapshot plus its index, and an empty list adds no rows
        // while the header and input still show.
        items(
            count = comments.size
        ) { index ->
            CommentItemContent(index = index, items = comments,
                complaintForPost = complaintForPost, complaintCommentId = complaintCommentId,
                complaintContent = complaintContent, showComplaintDialog = showComplaintDialog)
        }

        // Comment input
        item {
            // The input is always the last item, so it sits below every comment.
            CommentCardItem(commentText = commentText, viewModel = viewModel, postId = postId)
        }
    }
}
