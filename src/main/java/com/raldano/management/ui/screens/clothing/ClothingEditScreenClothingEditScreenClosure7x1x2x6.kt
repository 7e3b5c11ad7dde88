/*
 * String callback that hands every received value to the view model's updateBrand.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x6(private val viewModel: ClothingEditViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateBrand(it)
    }
}
