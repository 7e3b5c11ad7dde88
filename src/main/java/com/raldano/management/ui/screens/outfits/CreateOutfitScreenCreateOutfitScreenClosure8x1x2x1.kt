/*
 * Forwards a Boolean toggle value unchanged to the view model's reference-catalog inclusion
 * setting.
 */
package com.raldano.management.ui.screens.outfits

internal class CreateOutfitScreenCreateOutfitScreenClosure8x1x2x1(
    private val viewModel: CreateOutfitViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(checked: Boolean) {
        viewModel.setIncludeReferenceCatalog(checked)
    }
}
