/*
 * Callback that, when invoked, clears the shared showWeatherConsent state by setting it to false.
 */
package com.raldano.management.ui.screens.home

import androidx.compose.runtime.MutableState

internal class HomeScreenHomeScreenClosure7x2x1(
    private val showWeatherConsent: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowWeatherConsent(showWeatherConsent, false)
    }
}
