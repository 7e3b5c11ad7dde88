/*
 * Callback that sets the design pattern dialog's shared visibility flag to true; calling it again
 * while the flag is already true changes nothing.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x25x1(
    private val showDesignPatternDialogDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDesignPatternDialogDelegate.value = true
    }

}
