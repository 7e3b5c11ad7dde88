/*
 * Draws the unfollow dialog's dismiss text button, whose click sets showUnfollowDialog to false.
 * The click handler is a DismissUnfollowDialogAction remembered per state object.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class DismissUnfollowDialogButtonContent(private val showUnfollowDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Keep the click handler across recompositions while the state object stays the same
        val onClick = remember(showUnfollowDialog) { DismissUnfollowDialogAction(showUnfollowDialog) }
        TextButton(onClick = onClick) { Text("取消") }
    }
}
