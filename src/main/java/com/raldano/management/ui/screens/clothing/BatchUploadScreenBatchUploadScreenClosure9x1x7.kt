/*
 * Draws the confirm action of the new-wardrobe dialog as a composable lambda. It reads the name
 * from the text state it shares with the input field, and writes the close flag it shares with the
 * cancel button.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class BatchUploadScreenBatchUploadScreenClosure9x1x7(
    private val viewModel: BatchUploadViewModel,
    private val newWardrobeNameInputDelegate: MutableState<String>,
    private val showNewWardrobeDialogDelegate: MutableState<Boolean>
) : @Composable () -> Unit {

    // Confirm button of the new-wardrobe dialog: a non-blank trimmed name becomes the wardrobe choice.
    @Composable
    override fun invoke() {
        // The dialog always closes on click. An input of "  Coats " is stored as NewName("Coats"),
        // while a blank input keeps the earlier choice.
        TextButton(onClick = {
            val name = newWardrobeNameInputDelegate.value.trim()
            if (name.isNotBlank()) {
                viewModel.updateWardrobeChoice(BatchUploadWardrobeChoice.NewName(name))
            }
            showNewWardrobeDialogDelegate.value = false
        }) {
            Text("Confirm")
        }
    }
}
