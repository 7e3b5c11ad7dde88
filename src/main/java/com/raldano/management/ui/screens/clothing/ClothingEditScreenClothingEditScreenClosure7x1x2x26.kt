/*
 * Forwards each text value it receives, unchanged, to the view model's updateDesignDetailFeatures.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x26(
    private val viewModel: ClothingEditViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.updateDesignDetailFeatures(value)
    }

}
