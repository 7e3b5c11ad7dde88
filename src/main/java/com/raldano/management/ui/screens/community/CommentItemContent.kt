/*
 * Shows the comment at an index as a CommentCard whose report action fills the caller's complaint
 * state.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.PostComment

@Composable
inline fun <T> LazyItemScope.CommentItemContent(
    index: Int,
    items: List<T>,
    complaintForPost: MutableState<Boolean>,
    complaintCommentId: MutableState<Int?>,
    complaintContent: MutableState<String>,
    showComplaintDialog: MutableState<Boolean>
) {
    val item = items[index]

    // Every element must be a PostComment, or this cast throws ClassCastException.
    val comment = item as PostComment
    CommentCard(
        comment = comment,
        onComplaintClick = {
            complaintForPost.value = false
            complaintCommentId.value = comment.id
            complaintContent.value = "该评论可能包含不当内容"
            showComplaintDialog.value = true
        }
    )
}
