/*
 * Hides the design material dialog by setting the shared showDesignMaterialDialog state to false,
 * which recomposes any code that reads it.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

/**
 * 隐藏设计材质对话框
 */
internal class ClothingEditScreenClothingEditScreenClosure7x1x16x1(
    private val showDesignMaterialDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDesignMaterialDialog.value = false
    }
}
