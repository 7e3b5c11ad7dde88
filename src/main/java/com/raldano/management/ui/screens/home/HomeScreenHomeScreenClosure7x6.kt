/*
 * Callback that clears the daily recommendation consent flag and turns daily outfit
 * recommendations on in HomeExperiencePrefs. It also bumps homePrefsEpoch by one and asks the view
 * model to refresh weather-based outfits with the current GPS coordinates, which may be null.
 */
package com.raldano.management.ui.screens.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.raldano.management.util.HomeExperiencePrefs

internal class HomeScreenHomeScreenClosure7x6(
    private val context: Context,
    private val viewModel: HomeViewModel,
    private val showDailyRecommendationConsent: MutableState<Boolean>,
    private val homePrefsEpoch: MutableState<Int>,
    private val gpsCoords: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        setShowDailyRecommendationConsent(showDailyRecommendationConsent, false)
        HomeExperiencePrefs.setDailyOutfitRecommendationEnabled(context, true)
        setHomePrefsEpoch(homePrefsEpoch, getHomePrefsEpoch(homePrefsEpoch) + 1)
        viewModel.refreshWeatherBasedOutfits(getGpsCoords(gpsCoords))
    }
}
