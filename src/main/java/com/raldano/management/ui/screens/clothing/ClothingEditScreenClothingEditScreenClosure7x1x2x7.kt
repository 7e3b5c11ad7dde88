/*
 * String callback forwarding each received value unchanged to the view model's updateClothingType.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x7(private val viewModel: ClothingEditViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateClothingType(it)
    }
}
