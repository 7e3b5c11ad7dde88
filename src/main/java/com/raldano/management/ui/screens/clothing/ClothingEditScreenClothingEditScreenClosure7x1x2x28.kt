/*
 * Forwards each text value it receives, unchanged, to the view model's updateSize, the same update
 * the size callback in this package makes.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x28(
    private val viewModel: ClothingEditViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.updateSize(value)
    }

}
