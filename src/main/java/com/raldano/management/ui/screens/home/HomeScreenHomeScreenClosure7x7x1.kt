/*
 * Callback that sets showDailyRecommendationConsent to false and nothing else, matching the other
 * daily-consent dismiss callback.
 */
package com.raldano.management.ui.screens.home

import androidx.compose.runtime.MutableState

internal class HomeScreenHomeScreenClosure7x7x1(
    private val showDailyRecommendationConsent: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowDailyRecommendationConsent(showDailyRecommendationConsent, false)
    }
}
