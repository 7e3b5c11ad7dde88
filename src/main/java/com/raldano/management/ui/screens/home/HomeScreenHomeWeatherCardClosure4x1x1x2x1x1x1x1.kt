/*
 * Click handler that calls onOpenCityDialog and then marks the shared cityDialogOpen state true,
 * in that order, so readers of the state recompose.
 */
package com.raldano.management.ui.screens.home

import androidx.compose.runtime.MutableState

internal class HomeScreenHomeWeatherCardClosure4x1x1x2x1x1x1x1(
    private val onOpenCityDialog: () -> Unit,
    private val cityDialogOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onOpenCityDialog()
        cityDialogOpen.value = true
    }
}
