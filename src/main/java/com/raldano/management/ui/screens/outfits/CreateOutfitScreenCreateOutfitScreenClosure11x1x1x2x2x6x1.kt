/*
 * Shared setter for the picker's four aesthetic filters, choosing the target state by index.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

/** Indice 0..3: visual, warm/cool, structure, trend; altri indici ignorati. */
internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x6x1(
    private val pickerAestheticVisual: MutableState<String>,
    private val pickerAestheticWarmCool: MutableState<String>,
    private val pickerAestheticStructure: MutableState<String>,
    private val pickerAestheticTrend: MutableState<String>
) : (Int, String) -> Unit {
    override fun invoke(index: Int, value: String) {
        // Each call changes at most one state, and writing a MutableState value makes Compose
        // recompose the readers of that state.
        when (index) {
            0 -> pickerAestheticVisual.value = value
            1 -> pickerAestheticWarmCool.value = value
            2 -> pickerAestheticStructure.value = value
            3 -> pickerAestheticTrend.value = value
        }
    }
}
