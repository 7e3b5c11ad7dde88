/*
 * Expanded-change callback that ignores its Boolean argument and flips the shared flag instead, so
 * each call inverts the current value: false becomes true and true becomes false.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingEditScreenClothingEditScreenClosure7x1x2x29x1(
    private val expandedDelegate: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        expandedDelegate.value = !expandedDelegate.value
    }

}
