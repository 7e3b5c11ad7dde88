/*
 * Dismiss callback for the scenes dialog: it sets the shared showScenesDialog state to false so
 * readers recompose.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingEditScreenClothingEditScreenClosure7x1x5x1(
    private val showScenesDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        showScenesDialog.value = false
    }
}
