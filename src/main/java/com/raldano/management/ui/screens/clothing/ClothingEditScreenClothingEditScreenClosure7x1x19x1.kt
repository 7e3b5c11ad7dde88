/*
 * Hides the design pattern dialog by writing false to showDesignPatternDialog, the state it shares
 * with the code that shows the dialog.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

/**
 * 隐藏设计图案对话框
 */
internal class ClothingEditScreenClothingEditScreenClosure7x1x19x1(
    private val showDesignPatternDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDesignPatternDialog.value = false
    }
}
