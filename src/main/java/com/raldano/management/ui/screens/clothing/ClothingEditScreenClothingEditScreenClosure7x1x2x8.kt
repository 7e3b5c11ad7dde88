/*
 * String callback that passes each received value straight to the view model's updateCategory.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x8(private val viewModel: ClothingEditViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateCategory(it)
    }
}
