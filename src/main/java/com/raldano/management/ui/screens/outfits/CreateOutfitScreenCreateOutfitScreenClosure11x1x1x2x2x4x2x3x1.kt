/*
 * Callback that closes the color dropdown by setting pickerColorExpanded to false, whatever its
 * current value.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x2x3x1(
    private val pickerColorExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        pickerColorExpanded.value = false
    }
}
