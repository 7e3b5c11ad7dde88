/*
 * Acts as a no-argument callback that logs one wear of an outfit for a chosen date through the
 * view model, then resets Compose state shared with the screen that created it.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.Outfit
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Records a wear of the outfit on the given date, then clears the log selection and notes. */
internal class MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3x2x2x1x1x2(
    private val outfit: Outfit,
    private val viewModel: MyOutfitsViewModel,
    private val date: LocalDate,
    private val selectedOutfitIdForLog: MutableState<Int?>,
    private val wearNotesForDate: MutableState<String>,
    private val selectedDateForLog: MutableState<LocalDate?>
) : () -> Unit {
    override fun invoke() {
        selectedOutfitIdForLog.value = outfit.id
        // Sends the date as yyyy-MM-dd text, and passes null instead of notes that are empty or
        // only whitespace.
        viewModel.recordWear(
            outfit.id,
            date.format(DateTimeFormatter.ISO_DATE),
            wearNotesForDate.value.takeIf { it.isNotBlank() },
            MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3x2x2x1x1x2x2(viewModel)
        )
        // These resets run as soon as recordWear returns, not from the callback handed to it.
        selectedDateForLog.value = null
        selectedOutfitIdForLog.value = null
        wearNotesForDate.value = ""
    }
}
