/*
 * Empties the feedback draft and hides the feedback UI. SubmitFeedbackAction hands it to
 * submitFeedback as the callback.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class ClearFeedbackAndHide(
    private val feedbackText: MutableState<String>,
    private val showFeedback: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The draft is emptied, not only hidden, so a reopened panel starts blank.
        feedbackText.value = ""
        showFeedback.value = false
    }
}
