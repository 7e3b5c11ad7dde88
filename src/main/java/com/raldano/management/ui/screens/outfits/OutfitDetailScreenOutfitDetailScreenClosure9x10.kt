/*
 * Renders a Done text button whose click only sets the shared showOccasionDialog flag to false.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class OutfitDetailScreenOutfitDetailScreenClosure9x10(
    private val showOccasionDialog: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TextButton(onClick = { showOccasionDialog.value = false }) {
            Text("Done")
        }
    }
}
