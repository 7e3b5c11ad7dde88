/*
 * A text callback that forwards each design length string, unchanged, to
 * viewModel.updateDesignLength.
 */
package com.raldano.management.ui.screens.clothing

/**
 * 更新设计长度
 */
internal class ClothingEditScreenClothingEditScreenClosure7x1x10(
    private val viewModel: ClothingEditViewModel
) : (String) -> Unit {
    override fun invoke(length: String) {
        viewModel.updateDesignLength(length)
    }
}
