package com.raldano.management.ui.screens.clothing

/**
 * Forwards the edited description text to the view model.
 */
internal class ClothingEditScreenClothingEditScreenClosure7x1x2x3(
    private val viewModel: ClothingEditViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.updateDescription(value)
    }

}
