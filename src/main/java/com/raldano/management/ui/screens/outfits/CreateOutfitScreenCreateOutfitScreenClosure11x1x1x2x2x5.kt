/*
 * No-argument callback that holds the create-outfit view model and eight picker filter states, and
 * on each call hands all of them to reloadPicker in a fixed order.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x2x5(
    private val viewModel: CreateOutfitViewModel,
    private val replaceSlotTypeFilter: MutableState<String>,
    private val pickerWardrobeId: MutableState<Int?>,
    private val pickerColorFilter: MutableState<String>,
    private val pickerStyleFilter: MutableState<String>,
    private val pickerAestheticVisual: MutableState<String>,
    private val pickerAestheticWarmCool: MutableState<String>,
    private val pickerAestheticStructure: MutableState<String>,
    private val pickerAestheticTrend: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The MutableState holders are passed rather than their values, so changes made to them
        // after this object is built are visible through them.
        reloadPicker(viewModel, replaceSlotTypeFilter, pickerWardrobeId, pickerColorFilter, pickerStyleFilter,
            pickerAestheticVisual, pickerAestheticWarmCool, pickerAestheticStructure, pickerAestheticTrend)
    }
}
