/*
 * Clears the logging selection: it sets the chosen date and outfit id to null and empties the wear
 * notes, so all three log inputs reset together.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

import java.time.LocalDate

internal class MyOutfitsScreenMyOutfitsScreenClosure18x6x1x1x4x1x1 internal constructor(
 private val selectedDateForLogState: MutableState<LocalDate?>,
 private val selectedOutfitIdForLogState: MutableState<Int?>,
 private val wearNotesForDateState: MutableState<String>,
) : () -> Unit {
	override fun invoke() {
		selectedDateForLogState.value = null
		selectedOutfitIdForLogState.value = null
		wearNotesForDateState.value = ""
	}
}
