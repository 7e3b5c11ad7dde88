/*
 * Dismiss handler that sets the shared cityDialogOpen state to false, hiding anything that reads
 * it.
 */
package com.raldano.management.ui.screens.home

import androidx.compose.runtime.MutableState

internal class HomeScreenHomeWeatherCardClosure4x1x1x4x1(
    private val cityDialogOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        cityDialogOpen.value = false
    }
}
