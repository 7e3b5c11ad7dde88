/*
 * Passes each material string straight to viewModel.updateDesignMaterial; this callback does no
 * trimming or validation.
 */
package com.raldano.management.ui.screens.clothing

/**
 * 更新设计材质
 */
internal class ClothingEditScreenClothingEditScreenClosure7x1x17(
    private val viewModel: ClothingEditViewModel
) : (String) -> Unit {
    override fun invoke(material: String) {
        viewModel.updateDesignMaterial(material)
    }
}
