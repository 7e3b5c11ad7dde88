/*
 * Handles the don't-show-again switch for the create-outfit notice. It copies the switch value
 * into screen state and into stored consent.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType

import kotlin.jvm.functions.Function1

internal class NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5x1x1x3(
    private val consentManager: AIConsentManager,
    private val doNotShowCreateOutfit: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        doNotShowCreateOutfit.value = enabled
        // Passing true records consent as given. Passing false clears it through resetConsent
        // rather than writing false.
        if (enabled) {
            consentManager.setConsentGiven(AIConsentType.CREATE_OUTFIT, true)
        } else {
            consentManager.resetConsent(AIConsentType.CREATE_OUTFIT)
        }
    }
}
