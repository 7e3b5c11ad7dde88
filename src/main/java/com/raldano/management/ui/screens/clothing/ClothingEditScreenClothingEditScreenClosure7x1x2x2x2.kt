/*
 * Forwards each Boolean it receives, unchanged, to the view model's
 * updateRunGoodsMattingAfterUpload.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x2x2(
    private val viewModel: ClothingEditViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        viewModel.updateRunGoodsMattingAfterUpload(value)
    }

}
