/*
 * Supplies composable content that shows the messages screen and wires its back action to hide the
 * overlay through the shared flag.
 */
package com.raldano.management.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.raldano.management.ui.screens.profile.MessagesScreen

internal fun messagesOverlay(showMessagesOverlay: MutableState<Boolean>): @Composable () -> Unit = {
    val onClose = remember(showMessagesOverlay) { messagesOverlayOnClose(showMessagesOverlay) }
    MessagesScreen(
        onNavigateBack = onClose
    )
}
