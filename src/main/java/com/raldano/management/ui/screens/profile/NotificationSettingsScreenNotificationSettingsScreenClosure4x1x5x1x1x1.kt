/*
 * Handles the don't-show-again switch for upload notices. It keeps the switch state on screen and
 * the stored consent for both upload kinds in step.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType

import kotlin.jvm.functions.Function1

internal class NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5x1x1x1(
    private val consentManager: AIConsentManager,
    private val doNotShowUpload: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        // The screen state changes first. The two upload consent types are then set or reset as a
        // pair, so single and batch upload never disagree.
        doNotShowUpload.value = enabled
        if (enabled) {
            consentManager.setConsentGiven(AIConsentType.CLOTHING_UPLOAD, true)
            consentManager.setConsentGiven(AIConsentType.BATCH_UPLOAD, true)
        } else {
            consentManager.resetConsent(AIConsentType.CLOTHING_UPLOAD)
            consentManager.resetConsent(AIConsentType.BATCH_UPLOAD)
        }
    }
}
