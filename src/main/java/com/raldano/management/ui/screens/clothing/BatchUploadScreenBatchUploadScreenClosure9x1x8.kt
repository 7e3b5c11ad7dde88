/*
 * Draws the cancel action of the new-wardrobe dialog as a composable lambda.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class BatchUploadScreenBatchUploadScreenClosure9x1x8(
    private val showNewWardrobeDialogDelegate: MutableState<Boolean>
) : @Composable () -> Unit {

    // Dismiss button of the new-wardrobe dialog.
    @Composable
    override fun invoke() {
        // Only clears the shared visibility flag, so the typed name and the view model's wardrobe
        // choice stay as they were.
        TextButton(onClick = { showNewWardrobeDialogDelegate.value = false }) {
            Text("Cancel")
        }
    }
}
