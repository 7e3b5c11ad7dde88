/*
 * Composable trailing icon for the color dropdown, drawing the standard exposed-dropdown arrow
 * whose direction follows pickerColorExpanded.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x2x2(
    private val pickerColorExpanded: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The state is read during composition, so a change to pickerColorExpanded recomposes and
        // flips the icon.
        ExposedDropdownMenuDefaults.TrailingIcon(
            expanded = pickerColorExpanded.value
        )
    }
}
