/*
 * Builds the outfit list: for each outfit in the current UI state it adds a full-width card with
 * rounded corners, whose tint and elevation show whether it is the outfit picked for logging.
 * Clicks go to a separate handler that holds the same selection state. The card body is passed to
 * another content lambda, which gets the view model, date, notes and selection states.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.time.LocalDate

/**
 * Lambda de contingut de la columna de llistat.
 */
internal class MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3 internal constructor(
 private val uiState: State<MyOutfitsUiState>,
 private val selectedOutfitIdForLogState: MutableState<Int?>,
 private val viewModel: MyOutfitsViewModel,
 private val date: LocalDate,
 private val wearNotesForDateState: MutableState<String>,
 private val selectedDateForLogState: MutableState<LocalDate?>,
 private val preferMattingThumbnails: Boolean,
) : (LazyListScope) -> Unit {
	/**
	 * Each call reads the current outfit list from uiState.
	 */
	override fun invoke(scope: LazyListScope) {
		scope.items(uiState.value.outfits, key = MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3x1) { outfit ->
			val selectedOutfitId = selectedOutfitIdForLogState.value
			// The null check stops any card from being highlighted when no outfit is selected.
			val isSelected = selectedOutfitId != null && selectedOutfitId == outfit.id
			// A selected card uses primary container at 45% alpha and 2 dp tonal elevation. Any
			// other card uses surface variant at 55% alpha and no elevation.
			Surface(
				modifier = Modifier
					.fillMaxWidth()
					.clickable(onClick = MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3x2x1(outfit, selectedOutfitIdForLogState)),
				shape = RoundedCornerShape(18.dp),
				color = if (isSelected) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.45f) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f),
				tonalElevation = ((if (isSelected) 2 else 0)).dp,
				content = MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x3x2x2(
					outfit,
					viewModel,
					date,
					selectedOutfitIdForLogState,
					wearNotesForDateState,
					selectedDateForLogState,
					preferMattingThumbnails,
				)
			)
		}
	}
}
