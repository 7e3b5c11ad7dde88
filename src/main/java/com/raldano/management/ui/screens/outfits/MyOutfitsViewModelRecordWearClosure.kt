/*
 * Records a wear of an outfit on a given date. On success it reloads the calendar month containing
 * that date and the outfit list, then calls onSuccess if one was given. A non-success response or
 * an exception only sets an error message in the UI state.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.OutfitWearLogCreate
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope

internal class MyOutfitsViewModelRecordWearClosure(
    private val wearDate: String,
    private val viewModel: MyOutfitsViewModel,
    private val outfitId: Int,
    private val notes: String?,
    private val onSuccess: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A bare date gets T00:00:00 appended so the request always carries a date-time, while
            // a value that already contains T is sent unchanged.
            val dateTime = if (wearDate.contains("T")) wearDate else "${wearDate}T00:00:00"
            val resp = viewModel.apiService.recordOutfitWear(
                outfitId, OutfitWearLogCreate(outfitId, dateTime, notes)
            )
            if (resp.isSuccessful) {
                // Only the text before T is parsed as an ISO date, to pick the year and month to
                // reload. If parsing throws here, the wear is already recorded and the catch sets
                // the error.
                val date = LocalDate.parse(wearDate.split("T").first(), DateTimeFormatter.ISO_DATE)
                viewModel.loadCalendarData(date.year, date.monthValue)
                viewModel.loadOutfits()
                onSuccess?.invoke()
            } else {
                viewModel._uiState.value = viewModel._uiState.value.copy(error = "记录穿着失败: ${resp.message()}")
            }
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(error = "记录穿着失败: ${e.message}")
        }
    }
}
