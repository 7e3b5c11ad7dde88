/*
 * Draws a text button whose click sets showUnfollowDialog to true, so the unfollow confirmation
 * appears. The click handler is a SetUnfollowDialogShownAction remembered per state object.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class UnfollowDialogTextButtonContent(private val showUnfollowDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Keep the click handler across recompositions while the state object stays the same
        val onClick = remember(showUnfollowDialog) { SetUnfollowDialogShownAction(showUnfollowDialog) }
        TextButton(onClick = onClick) { Text("已关注") }
    }
}
