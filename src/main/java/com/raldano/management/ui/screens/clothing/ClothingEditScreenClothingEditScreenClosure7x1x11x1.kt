/*
 * Hides the design length dialog by setting its shared visibility flag to false; calling it again
 * while the dialog is already hidden changes nothing.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

/**
 * 隐藏设计长度对话框
 */
internal class ClothingEditScreenClothingEditScreenClosure7x1x11x1(
    private val showDesignLengthDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDesignLengthDialog.value = false
    }
}
