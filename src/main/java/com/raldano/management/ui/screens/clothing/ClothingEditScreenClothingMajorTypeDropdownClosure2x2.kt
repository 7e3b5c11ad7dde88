/*
 * Draws the standard Material 3 dropdown chevron for the major-type field, passing the shared
 * expanded flag so the icon shows open or closed.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Trailing chevron icon for the major-type dropdown text field. */
internal class ClothingEditScreenClothingMajorTypeDropdownClosure2x2(
    private val expanded: MutableState<Boolean>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Reading expanded.value here ties this composable to that state, so it recomposes
        // whenever the menu opens or closes.
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
    }
}
