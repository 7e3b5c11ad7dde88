/*
 * Callback that sets the shared success-toast state to false; Compose readers of that state then
 * recompose.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingEditScreenClothingEditScreenClosure7x1x26x1(
    private val showSuccessToast: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        showSuccessToast.value = false
    }
}
