/*
 * Moves the shared month state back by one month, then reports the new year and month to
 * onMonthChange.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

import java.time.LocalDate

internal class MyOutfitsScreenOutfitCalendarClosure1x1x1x1x1(
    private val onMonthChange: (Int, Int) -> Unit,
    private val currentMonthDelegate: MutableState<LocalDate>
) : Function0<Unit> {
    override fun invoke() {
        val value: LocalDate = currentMonthDelegate.value
        // minusMonths clamps the day to the shorter month, so March 31 becomes the last day of
        // February, and January rolls back to December of the previous year.
        val previousMonth: LocalDate = value.minusMonths(1L)
        currentMonthDelegate.value = previousMonth
        // Reads the year and month back from the state just written, so the listener gets the new
        // month as a number from 1 to 12.
        onMonthChange.invoke(
            currentMonthDelegate.value.getYear(),
            currentMonthDelegate.value.getMonthValue()
        )
    }
}
