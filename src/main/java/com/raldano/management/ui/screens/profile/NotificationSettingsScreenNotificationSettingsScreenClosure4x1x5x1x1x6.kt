/*
 * Handles the don't-show-again switch for the profile generation notice. It writes the new switch
 * value to screen state before updating stored consent.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType

import kotlin.jvm.functions.Function1

internal class NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5x1x1x6(
    private val consentManager: AIConsentManager,
    private val doNotShowProfileGen: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        doNotShowProfileGen.value = enabled
        // Passing true records consent as given for PROFILE_GENERATION. Passing false calls
        // resetConsent for it instead of storing false.
        if (enabled) {
            consentManager.setConsentGiven(AIConsentType.PROFILE_GENERATION, true)
        } else {
            consentManager.resetConsent(AIConsentType.PROFILE_GENERATION)
        }
    }
}
