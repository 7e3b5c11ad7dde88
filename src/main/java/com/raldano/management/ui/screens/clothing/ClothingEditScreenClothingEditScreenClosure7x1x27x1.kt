/*
 * Callback that sets the shared error-toast state to false; Compose readers of that state then
 * recompose.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingEditScreenClothingEditScreenClosure7x1x27x1(
    private val showErrorToast: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        showErrorToast.value = false
    }
}
