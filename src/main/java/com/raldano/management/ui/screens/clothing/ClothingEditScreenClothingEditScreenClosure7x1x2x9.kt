/*
 * String callback that hands each received value to the view model's updateSuitableGender.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x9(private val viewModel: ClothingEditViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateSuitableGender(it)
    }
}
