/*
 * Callback that stores whatever coordinates it receives, including null, into the shared gpsCoords
 * state.
 */
package com.raldano.management.ui.screens.home

import androidx.compose.runtime.MutableState

internal class HomeScreenHomeScreenPermissionLauncherClosure1x1(
    private val gpsCoords: MutableState<String?>,
) : (String?) -> Unit {
    override fun invoke(coords: String?) {
        setGpsCoords(gpsCoords, coords)
    }
}
