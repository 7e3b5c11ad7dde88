/*
 * Invoking it writes directly into the shared state holders, so anything reading those State
 * objects sees the reset.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Exit edit mode and reset edit fields to the last saved values. */
internal class OutfitDetailScreenOutfitDetailScreenClosure8x2x1x1(
    val isEditMode: MutableState<Boolean>,
    val uiState: State<OutfitDetailUiState>,
    val editName: MutableState<String>,
    val editDescription: MutableState<String>,
    val editSeason: MutableState<String>,
    val editOccasion: MutableState<String>,
) : Function0<Unit> {
    override operator fun invoke() {
        isEditMode.value = false
        // If no outfit is loaded, only the mode flag is cleared and the fields keep their typed
        // text.
        uiState.value.outfit?.let { outfit ->
            editName.value = outfit.name
            // Null optional fields become empty strings; for example, a null season resets the
            // field to "".
            editDescription.value = outfit.description ?: ""
            editSeason.value = outfit.season ?: ""
            editOccasion.value = outfit.occasion ?: ""
        }
    }
}
