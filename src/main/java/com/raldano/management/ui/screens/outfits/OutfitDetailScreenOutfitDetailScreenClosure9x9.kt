/*
 * Renders a Cancel text button that hides the occasion dialog by writing false to the shared
 * state.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class OutfitDetailScreenOutfitDetailScreenClosure9x9(
    private val showOccasionDialog: MutableState<Boolean>,
) {
    // Dismiss button of the occasion dialog
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = remember(showOccasionDialog) { { showOccasionDialog.value = false } },
            content = { Text("Cancel") }
        )
    }
}
