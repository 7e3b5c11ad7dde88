/*
 * String callback that passes each received value to the view model's updateImageId.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x4(private val viewModel: ClothingEditViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateImageId(it)
    }
}
