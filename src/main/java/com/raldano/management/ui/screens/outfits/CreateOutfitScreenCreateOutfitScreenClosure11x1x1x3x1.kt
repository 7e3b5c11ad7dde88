/*
 * Empties the picker's slot through the view model, then closes the picker.
 */
package com.raldano.management.ui.screens.outfits

/** Clears the picker's slot, then closes the clothing picker. */
internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x3x1(
    private val slot: String,
    private val viewModel: CreateOutfitViewModel,
    private val dismissOutfitClothingPicker: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // "accessories" and "inner" are cleared as stacks, and any other slot is set to null.
        if (slot == "accessories" || slot == "inner") viewModel.clearStackSlot(slot) else viewModel.setSlot(slot, null)
        dismissOutfitClothingPicker()
    }
}
