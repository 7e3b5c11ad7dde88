/*
 * Callback that sets the design material dialog's shared visibility flag to true; calling it again
 * while the flag is already true changes nothing.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x23x1(
    private val showDesignMaterialDialogDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDesignMaterialDialogDelegate.value = true
    }

}
