/*
 * Handles agreement by recording the user's choices in AIConsentManager and then calling onAgree.
 */
package com.raldano.management.ui.components

import androidx.compose.runtime.MutableState

import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType

internal class AIServiceConsentDialogAIServiceConsentDialogClosure2x1x1x2x3(
    private val consentManager: AIConsentManager,
    private val consentType: AIConsentType,
    private val onAgree: () -> Unit,
    private val doNotShowAgain: MutableState<Boolean>,
    private val useAICompletion: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Consent is stored only when the do-not-show-again box is set; otherwise no consent is
        // recorded.
        if (doNotShowAgain.value) consentManager.setConsentGiven(consentType, true)
        // Only the two upload types keep an AI-completion setting; any other type skips it.
        if (consentType == AIConsentType.CLOTHING_UPLOAD ||
            consentType == AIConsentType.BATCH_UPLOAD) {
            consentManager.setAICompletionEnabled(consentType, useAICompletion.value)
        }
        // Runs last, so both settings are written before the caller continues.
        onAgree()
    }
}
