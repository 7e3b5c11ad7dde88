/*
 * Immutable state for the outfits screen, holding the outfit list, load and error status, wear
 * logs per string key, the selected date and outfits shown for it.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.Outfit
import com.raldano.management.data.model.OutfitWearLog
import java.time.LocalDate

data class MyOutfitsUiState(
    val outfits: List<Outfit> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
    val calendarData: Map<String, List<OutfitWearLog>> = emptyMap(),
    val selectedDate: LocalDate? = null,
    val dayDetailOutfits: Map<Int, Outfit> = emptyMap() // 当日搭配 id -> Outfit
)
