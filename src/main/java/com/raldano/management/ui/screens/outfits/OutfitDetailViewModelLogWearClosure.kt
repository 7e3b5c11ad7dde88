/*
 * Sends a wear-log request for one outfit through the view model's API service, then runs the
 * success callback or writes an error message into the view model's UI state.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.OutfitWearLogCreate
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope

internal class OutfitDetailViewModelLogWearClosure(

    private val date: LocalDate,

    private val outfitId: Int,

    private val notes: String,

    private val viewModel: OutfitDetailViewModel,

    private val onSuccess: () -> Unit

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        try {

            // The date is formatted as an ISO date with T00:00:00 appended, so the recorded time
            // is always midnight.
            val wornDate = date.format(DateTimeFormatter.ISO_LOCAL_DATE) + "T00:00:00"

            // Empty notes are sent as null rather than as an empty string.
            val req = OutfitWearLogCreate(

                outfitId,

                wornDate,

                notes.takeIf { it.isNotEmpty() }

            )

            val resp = viewModel.apiService.recordOutfitWear(outfitId, req)

            if (resp.isSuccessful) onSuccess()

            else viewModel._uiState.value = viewModel._uiState.value.copy(error = "记录失败: ${resp.message()}")

        } catch (e: Exception) {

            viewModel._uiState.value = viewModel._uiState.value.copy(error = "记录失败: ${e.message}")

        }

    }

}
