/*
 * Sets the shared overlay flag to true, and Compose code reading that state recomposes to show the
 * messages overlay.
 */
package com.raldano.management.ui.navigation

import androidx.compose.runtime.MutableState

internal class OpenMessagesOverlay(private val showMessagesOverlay: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showMessagesOverlay.value = true
    }
}
