/*
 * Advances the shared month state by one month, then passes the new year and month number to
 * onMonthChange.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

import java.time.LocalDate

internal class MyOutfitsScreenOutfitCalendarClosure1x1x1x2x1(
    private final val onMonthChange: (Int, Int) -> Unit,
    private final val currentMonthDelegate: MutableState<LocalDate>
) : Function0<Unit> {
    override fun invoke() {
        val value: LocalDate = currentMonthDelegate.value
        // plusMonths clamps the day to the target month's length, so January 31 becomes the end of
        // February, and December rolls over to January with the year increased by one.
        val nextMonth: LocalDate = value.plusMonths(1L)
        currentMonthDelegate.value = nextMonth
        onMonthChange.invoke(
            currentMonthDelegate.value.getYear(),
            currentMonthDelegate.value.getMonthValue()
        )
    }
}
