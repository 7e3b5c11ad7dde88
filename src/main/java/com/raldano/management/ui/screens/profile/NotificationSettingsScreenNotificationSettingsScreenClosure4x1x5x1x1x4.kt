/*
 * Handles the don't-show-again switch for the home daily outfit recommendation notice. It updates
 * screen state first, then the stored consent for that one type.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType

import kotlin.jvm.functions.Function1

internal class NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5x1x1x4(
    private val consentManager: AIConsentManager,
    private val doNotShowHomeDailyOutfit: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        doNotShowHomeDailyOutfit.value = enabled
        // For example, true stores consent given for HOME_DAILY_OUTFIT_RECOMMENDATION, and false
        // resets it. No other consent type is touched.
        if (enabled) {
            consentManager.setConsentGiven(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION, true)
        } else {
            consentManager.resetConsent(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION)
        }
    }
}
