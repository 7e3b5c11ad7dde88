/*
 * Closes the day detail view by clearing the chosen log date, hiding the detail and asking the
 * view model to clear that day's outfits.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState
import java.time.LocalDate

internal class MyOutfitsScreenMyOutfitsScreenClosure18x3x1(
    private val viewModel: MyOutfitsViewModel,
    private val selectedDateForLog: MutableState<LocalDate?>,
    private val showDayDetail: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        selectedDateForLog.value = null
        showDayDetail.value = false
        viewModel.clearDayDetailOutfits()
    }
}
