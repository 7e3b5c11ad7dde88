/*
 * Handles the don't-show-again switch for the home weather notice, keeping the switch state and
 * the stored weather consent in step.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.MutableState

import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType

import kotlin.jvm.functions.Function1

internal class NotificationSettingsScreenNotificationSettingsScreenClosure4x1x5x1x1x5(
    private val consentManager: AIConsentManager,
    private val doNotShowHomeWeather: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        doNotShowHomeWeather.value = enabled
        // Only the weather consent type is changed here. Enabling records consent as given, and
        // disabling resets it through resetConsent.
        if (enabled) {
            consentManager.setConsentGiven(AIConsentType.HOME_WEATHER_QWEATHER, true)
        } else {
            consentManager.resetConsent(AIConsentType.HOME_WEATHER_QWEATHER)
        }
    }
}
