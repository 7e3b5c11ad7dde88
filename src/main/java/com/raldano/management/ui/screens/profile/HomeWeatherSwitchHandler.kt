/*
 * Handles the home weather switch. Turning it on first asks AIConsentManager whether weather
 * consent is still needed. If it is, only the consent flag is raised; otherwise the setting is
 * persisted and the switch updated. Turning it off always persists and clears without asking.
 */
package com.raldano.management.ui.screens.profile

import android.content.Context

import androidx.compose.runtime.MutableState

import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.util.HomeExperiencePrefs

internal class HomeWeatherSwitchHandler(
    private val context: Context,
    private val homeWeatherEnabled: MutableState<Boolean>,
    private val consentManager: com.raldano.management.data.local.AIConsentManager,
    private val showHomeWeatherConsent: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(brush: Boolean) {
        if (brush) {
            // Turning on waits for consent when it has not been given yet
            if (consentManager.shouldShowConsent(AIConsentType.HOME_WEATHER_QWEATHER)) {
                // Neither the preference nor homeWeatherEnabled changes here, so the switch stays
                // off until something acts on the consent flag.
                showHomeWeatherConsent.value = true
            } else {
                HomeExperiencePrefs.setHomeWeatherEnabled(context, true)
                homeWeatherEnabled.value = true
            }
        } else {
            HomeExperiencePrefs.setHomeWeatherEnabled(context, false)
            homeWeatherEnabled.value = false
        }
    }
}
