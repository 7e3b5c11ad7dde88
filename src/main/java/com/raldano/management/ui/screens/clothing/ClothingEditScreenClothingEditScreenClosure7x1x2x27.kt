/*
 * Forwards each text value it receives, unchanged, to the view model's updateBrand.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x27(
    private val viewModel: ClothingEditViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.updateBrand(value)
    }

}
