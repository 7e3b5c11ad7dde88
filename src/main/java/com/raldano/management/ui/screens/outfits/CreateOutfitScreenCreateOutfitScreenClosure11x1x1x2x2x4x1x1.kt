/*
 * Expansion callback that copies the flag it receives into pickerColorExpanded, so the color
 * dropdown box controls its own open state.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x1x1(
    private val pickerColorExpanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        pickerColorExpanded.value = expanded
    }
}
