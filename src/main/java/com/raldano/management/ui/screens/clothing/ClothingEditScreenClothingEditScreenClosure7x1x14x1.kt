/*
 * Hides the design fit dialog by writing false to the showDesignFitDialog state, which it shares
 * with the caller.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

/**
 * 隐藏设计版型对话框
 */
internal class ClothingEditScreenClothingEditScreenClosure7x1x14x1(
    private val showDesignFitDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDesignFitDialog.value = false
    }
}
