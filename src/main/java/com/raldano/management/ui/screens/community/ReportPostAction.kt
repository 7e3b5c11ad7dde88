/*
 * Sets up the complaint dialog to report the post itself, then opens it.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.MutableState

private class ReportPostAction(
    private val complaintForPost: MutableState<Boolean>,
    private val complaintCommentId: MutableState<Int?>,
    private val complaintContent: MutableState<String>,
    private val showComplaintDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        complaintForPost.value = true
        // Clearing the comment id and the text drops any earlier comment complaint, so
        // ComplaintSubmitAction targets the post with empty input.
        complaintCommentId.value = null
        complaintContent.value = ""
        showComplaintDialog.value = true
    }
}
