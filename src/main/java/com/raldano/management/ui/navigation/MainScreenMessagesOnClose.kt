/*
 * Builds a close callback that hides the messages overlay by setting its shared flag to false.
 */
package com.raldano.management.ui.navigation

import androidx.compose.runtime.MutableState

internal fun messagesOverlayOnClose(showMessagesOverlay: MutableState<Boolean>): () -> Unit = {
    showMessagesOverlay.value = false
}
