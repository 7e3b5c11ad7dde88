/*
 * Saves the edited fields through the view model; only in the completion callback does it leave
 * edit mode and reload the outfit, so the screen then shows the stored values.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class OutfitDetailScreenOutfitDetailScreenClosure8x2x2(
    val viewModel: OutfitDetailViewModel,
    val outfitId: Int,
    val editName: MutableState<String>,
    val editDescription: MutableState<String>,
    val editSeason: MutableState<String>,
    val editOccasion: MutableState<String>,
    val isEditMode: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        // Blank text, including whitespace only, is sent as null, so a season of "  " is saved as
        // null; the sixth argument is always null.
        viewModel.updateOutfit(
          outfitId,
          editName.value,
          editDescription.value.ifBlank { null },
          editSeason.value.ifBlank { null },
          editOccasion.value.ifBlank { null },
          null,
          {
              isEditMode.value = false
              viewModel.loadOutfit(outfitId)
          },
        )
    }
}
