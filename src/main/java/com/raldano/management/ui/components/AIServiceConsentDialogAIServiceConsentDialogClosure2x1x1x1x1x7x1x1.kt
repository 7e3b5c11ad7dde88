/*
 * Writes each reported checked value into the shared Boolean state, overwriting rather than
 * toggling, so state follows the control.
 */
package com.raldano.management.ui.components

import androidx.compose.runtime.MutableState

internal class AIServiceConsentDialogAIServiceConsentDialogClosure2x1x1x1x1x7x1x1(
    private val useAICompletion: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        useAICompletion.value = checked
    }
}
