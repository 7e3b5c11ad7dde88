/*
 * Dismiss callback that sets the shared expanded flag to false, closing the dropdown whatever the
 * flag's current value.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x30x4x1(
    private val expandedDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        expandedDelegate.value = false
    }

}
