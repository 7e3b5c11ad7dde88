/*
 * Draws the wardrobe-name text field of the new-wardrobe dialog, bound to the same mutable state
 * that the confirm button reads.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class BatchUploadScreenBatchUploadScreenClosure9x1x9(
    private val newWardrobeNameInputDelegate: MutableState<String>
) : @Composable () -> Unit {

    // Name input of the new-wardrobe dialog.
    @Composable
    override fun invoke() {
        OutlinedTextField(
            value = newWardrobeNameInputDelegate.value,
            onValueChange = { newWardrobeNameInputDelegate.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Wardrobe name") },
            singleLine = true
        )
    }
}
