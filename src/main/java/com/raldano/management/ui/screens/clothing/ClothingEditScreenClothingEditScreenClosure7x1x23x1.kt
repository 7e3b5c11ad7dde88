/*
 * Callback that sets the shared showContentModerationConsent state to false; composables reading
 * that state then recompose.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingEditScreenClothingEditScreenClosure7x1x23x1(
    private val showContentModerationConsent: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showContentModerationConsent.value = false
    }
}
