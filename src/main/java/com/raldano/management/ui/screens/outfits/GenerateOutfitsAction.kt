/*
 * Adapts SmartOutfitViewModel.generateOutfits into a plain no-argument callback.
 */
package com.raldano.management.ui.screens.outfits

internal class GenerateOutfitsAction(
    private val viewModel: SmartOutfitViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.generateOutfits()
    }
}
