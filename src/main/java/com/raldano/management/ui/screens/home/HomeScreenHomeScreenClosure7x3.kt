/*
 * Handles acceptance of weather consent. It clears the weather flag, turns weather on in
 * HomeExperiencePrefs, and reloads home data. It then decides whether daily outfit recommendations
 * need their own consent step. Every flag it reads or writes is a MutableState passed in by the
 * caller.
 */
package com.raldano.management.ui.screens.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.util.HomeExperiencePrefs

internal class HomeScreenHomeScreenClosure7x3(
    private val context: Context,
    private val viewModel: HomeViewModel,
    private val consentManager: AIConsentManager,
    private val weatherLocationBlocked: Boolean,
    private val showWeatherConsent: MutableState<Boolean>,
    private val homePrefsEpoch: MutableState<Int>,
    private val gpsCoords: MutableState<String?>,
    private val pendingEnableDailyAfterWeather: MutableState<Boolean>,
    private val showDailyRecommendationConsent: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowWeatherConsent(showWeatherConsent, false)
        HomeExperiencePrefs.setHomeWeatherEnabled(context, true)
        // Bumping the epoch, for example from 3 to 4, gives readers of homePrefsEpoch a state
        // change after the preference write.
        setHomePrefsEpoch(homePrefsEpoch, getHomePrefsEpoch(homePrefsEpoch) + 1)
        // Auto-locate only when no city was chosen manually and no GPS coordinates are known yet.
        viewModel.loadHomeData(
            getGpsCoords(gpsCoords),
            !viewModel.uiState.value.hasManualCitySelection &&
                getGpsCoords(gpsCoords).isNullOrBlank(),
        )
        // The pending flag is cleared before branching, so a later call will not take this path
        // again. If consent is still required, the dialog is shown; otherwise the feature is
        // enabled directly.
        if (getPendingEnableDailyAfterWeather(pendingEnableDailyAfterWeather)) {
            setPendingEnableDailyAfterWeather(pendingEnableDailyAfterWeather, false)
            if (consentManager.shouldShowConsent(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION)) {
                setShowDailyRecommendationConsent(showDailyRecommendationConsent, true)
            } else {
                HomeExperiencePrefs.setDailyOutfitRecommendationEnabled(context, true)
                setHomePrefsEpoch(homePrefsEpoch, getHomePrefsEpoch(homePrefsEpoch) + 1)
                viewModel.refreshWeatherBasedOutfits(getGpsCoords(gpsCoords))
            }
        } else if (
            HomeExperiencePrefs.isDailyOutfitRecommendationEnabled(context) &&
            !weatherLocationBlocked &&
            consentManager.shouldShowConsent(AIConsentType.HOME_DAILY_OUTFIT_RECOMMENDATION)
        ) {
            // With no pending request, the daily consent dialog appears only if the feature is
            // already enabled, location is not blocked, and consent is still outstanding.
            setShowDailyRecommendationConsent(showDailyRecommendationConsent, true)
        }
    }
}
