/*
 * Callback that clears both the weather consent flag and the pending daily-recommendation flag, so
 * dismissing the weather prompt leaves no daily enablement queued.
 */
package com.raldano.management.ui.screens.home

import androidx.compose.runtime.MutableState

internal class HomeScreenHomeScreenClosure7x4x1(
    private val showWeatherConsent: MutableState<Boolean>,
    private val pendingEnableDailyAfterWeather: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowWeatherConsent(showWeatherConsent, false)
        setPendingEnableDailyAfterWeather(pendingEnableDailyAfterWeather, false)
    }
}
