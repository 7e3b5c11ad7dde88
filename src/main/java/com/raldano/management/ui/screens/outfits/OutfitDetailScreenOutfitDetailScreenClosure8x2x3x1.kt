/*
 * Enters edit mode after copying the loaded outfit's current values into the edit fields.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class OutfitDetailScreenOutfitDetailScreenClosure8x2x3x1(
    val uiState: State<OutfitDetailUiState>,
    val editName: MutableState<String>,
    val editDescription: MutableState<String>,
    val editSeason: MutableState<String>,
    val editOccasion: MutableState<String>,
    val isEditMode: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        // With no loaded outfit, nothing changes and edit mode stays off.
        uiState.value.outfit?.let { outfit ->
            editName.value = outfit.name
            editDescription.value = outfit.description ?: ""
            editSeason.value = outfit.season ?: ""
            editOccasion.value = outfit.occasion ?: ""
            // Set last, after the fields are filled, so the editor opens with the outfit's values
            // already in place.
            isEditMode.value = true
        }
    }
}
