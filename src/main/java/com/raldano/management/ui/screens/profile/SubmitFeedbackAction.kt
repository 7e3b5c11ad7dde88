/*
 * Sends the current feedback draft to the view model, along with a ClearFeedbackAndHide bound to
 * the same two states. The view model decides when that reset runs.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class SubmitFeedbackAction(
    private val viewModel: SettingsViewModel,
    private val feedbackText: MutableState<String>,
    private val showFeedback: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The draft is read when invoked, not when built, so later edits are sent.
        viewModel.submitFeedback(feedbackText.value, ClearFeedbackAndHide(feedbackText, showFeedback))
    }
}
