/*
 * Submits the complaint typed into the shared dialog state, sending it to the post or to one
 * comment depending on complaintForPost.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

internal class ComplaintSubmitAction(
    private val viewModel: PostDetailViewModel,
    private val postId: Int,
    private val complaintContent: MutableState<String>,
    private val complaintForPost: MutableState<Boolean>,
    private val complaintCommentId: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        // Blank or whitespace-only text sends nothing; otherwise the text is trimmed before it is
        // sent.
        if (complaintContent.value.isBlank()) return
        if (complaintForPost.value) {
            viewModel.submitPostComplaint(postId, complaintContent.value.trim())
        } else {
            // A comment complaint with no comment id set sends nothing.
            complaintCommentId.value?.let { commentId ->
                viewModel.submitCommentComplaint(commentId, complaintContent.value.trim())
            }
        }
    }
}
