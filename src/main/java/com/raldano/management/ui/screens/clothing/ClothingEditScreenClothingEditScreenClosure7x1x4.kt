/*
 * Callback that forwards each string it receives unchanged to the view model's
 * updateSuitableOccasions method.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingEditScreenClothingEditScreenClosure7x1x4(
    private val viewModel: ClothingEditViewModel,
) : (String) -> Unit {
    override fun invoke(it: String): Unit {
        viewModel.updateSuitableOccasions(it)
    }
}
