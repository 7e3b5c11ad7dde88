/*
 * Hides the feedback UI but leaves feedbackText untouched, so a cancelled draft is still there
 * when the panel reopens.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class HideFeedback(private val showFeedback: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showFeedback.value = false
    }
}
