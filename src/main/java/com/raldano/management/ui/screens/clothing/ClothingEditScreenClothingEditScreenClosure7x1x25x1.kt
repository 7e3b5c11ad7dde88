/*
 * Callback that only resets showContentModerationConsent to false, leaving saving and every other
 * state untouched.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingEditScreenClothingEditScreenClosure7x1x25x1(
    private val showContentModerationConsent: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showContentModerationConsent.value = false
    }
}
