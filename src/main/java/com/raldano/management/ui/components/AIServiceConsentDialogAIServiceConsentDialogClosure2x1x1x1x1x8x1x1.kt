/*
 * Copies the new checked value straight into the shared do-not-show-again state; repeated equal
 * values leave it unchanged.
 */
package com.raldano.management.ui.components

import androidx.compose.runtime.MutableState

internal class AIServiceConsentDialogAIServiceConsentDialogClosure2x1x1x1x1x8x1x1(
    private val doNotShowAgain: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        doNotShowAgain.value = checked
    }
}
