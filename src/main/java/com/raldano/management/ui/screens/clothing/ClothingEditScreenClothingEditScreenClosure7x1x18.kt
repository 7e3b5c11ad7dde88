/*
 * Passes each pattern string straight to viewModel.updateDesignPattern; this callback does no
 * trimming or validation.
 */
package com.raldano.management.ui.screens.clothing

/**
 * 更新设计图案
 */
internal class ClothingEditScreenClothingEditScreenClosure7x1x18(
    private val viewModel: ClothingEditViewModel
) : (String) -> Unit {
    override fun invoke(pattern: String) {
        viewModel.updateDesignPattern(pattern)
    }
}
