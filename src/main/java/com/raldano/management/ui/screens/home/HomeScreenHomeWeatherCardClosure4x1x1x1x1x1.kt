/*
 * Click handler that first runs the supplied onOpenCityDialog callback and then sets the shared
 * cityDialogOpen state to true, so anything reading that state recomposes.
 */
package com.raldano.management.ui.screens.home

import androidx.compose.runtime.MutableState

internal class HomeScreenHomeWeatherCardClosure4x1x1x1x1x1(
    private val onOpenCityDialog: () -> Unit,
    private val cityDialogOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onOpenCityDialog()
        cityDialogOpen.value = true
    }
}
