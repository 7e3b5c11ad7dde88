/*
 * Passes each design fit string, as entered, to viewModel.updateDesignFit with no parsing or
 * validation here.
 */
package com.raldano.management.ui.screens.clothing

/**
 * 更新设计版型
 */
internal class ClothingEditScreenClothingEditScreenClosure7x1x13(
    private val viewModel: ClothingEditViewModel
) : (String) -> Unit {
    override fun invoke(fit: String) {
        viewModel.updateDesignFit(fit)
    }
}
