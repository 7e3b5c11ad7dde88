/*
 * Handles the daily outfit recommendation switch with the same flow as the weather switch. It
 * checks the HOME_DAILY_OUTFIT_RECOMMENDATION consent type and writes the daily outfit preference
 * instead.
 */
package com.raldano.management.ui.screens.profile

import android.content.Context

import androidx.compose.runtime.MutableState

import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.util.HomeExperiencePrefs

internal class DailyOutfitSwitchHandler(
    private val context: Context,
    private val dailyOutfitRecommendationEnabled: MutableState<Boolean>,
    private val consentManager: com.raldano.management.data.local.AIConsentManager,
    private val showHomeDailyOutfitConsent: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(brush: Boolean) {
        if (brush) {
            // Turning on waits for consent when it has not been given yet
            if (consentManager.shouldShowConsent(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION)) {
                // Only the consent dialog flag is raised; the stored preference and
                // dailyOutfitRecommendationEnabled keep their old values.
                showHomeDailyOutfitConsent.value = true
            } else {
                // The value is persisted first, then copied into the state that drives the switch.
                HomeExperiencePrefs.setDailyOutfitRecommendationEnabled(context, true)
                dailyOutfitRecommendationEnabled.value = true
            }
        } else {
            HomeExperiencePrefs.setDailyOutfitRecommendationEnabled(context, false)
            dailyOutfitRecommendationEnabled.value = false
        }
    }
}
