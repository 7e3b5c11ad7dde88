/*
 * Holds one fixed date and hands it to onDateClick each time it is invoked.
 */
package com.raldano.management.ui.screens.outfits

import java.time.LocalDate

internal class MyOutfitsScreenOutfitCalendarClosure1x1x4x1x1x1(
    private final val onDateClick: (LocalDate) -> Unit,
    private final val date: LocalDate
) : Function0<Unit> {
    override fun invoke() {
        this.onDateClick.invoke(this.date)
    }
}
