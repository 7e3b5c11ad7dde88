/*
 * Updates the shared feedbackText state from text-field edits. An over-long edit is dropped and
 * the previous text stays in place.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class FeedbackTextChangeHandler(private val feedbackText: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
                    // Input beyond 2000 characters is ignored
                    if (it.length <= 2000) feedbackText.value = it
    }
}
