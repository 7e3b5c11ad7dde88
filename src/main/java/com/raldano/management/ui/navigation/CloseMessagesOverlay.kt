/*
 * Sets the shared overlay flag to false; when it wraps the same state as OpenMessagesOverlay, it
 * hides what that one showed.
 */
package com.raldano.management.ui.navigation

import androidx.compose.runtime.MutableState

internal class CloseMessagesOverlay(private val showMessagesOverlay: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showMessagesOverlay.value = false
    }
}
