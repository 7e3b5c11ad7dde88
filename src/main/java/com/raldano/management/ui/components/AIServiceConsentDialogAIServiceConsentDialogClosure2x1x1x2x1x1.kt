/*
 * Runs onCancel when one was supplied, otherwise falls back to onDismiss, so exactly one callback
 * fires.
 */
package com.raldano.management.ui.components

internal class AIServiceConsentDialogAIServiceConsentDialogClosure2x1x1x2x1x1(
    private val onCancel: (() -> Unit)?,
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (onCancel != null) onCancel.invoke()
        else onDismiss.invoke()
    }
}
