/*
 * Copies the expansion flag it receives into a shared state, so every reader of that state sees
 * the new value.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x4x3x1(
    private val pickerStyleExpanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        pickerStyleExpanded.value = expanded
    }
}
