/*
 * Builds a no-argument callback that derives the outfit's clothing id list without the slot named
 * by positionKey and sends it to the view model along with the current edit fields. Afterwards it
 * resets the replace dialog state and reloads the outfit. The reset and reload run only inside the
 * completion lambda handed to updateOutfit, so they wait until the view model invokes it. The
 * aesthetic filters are left untouched.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Removes the items of the given slot from the outfit, saves it and reloads it afterwards.
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x2x1x1(
    private val positionKey: String,
    private val viewModel: OutfitDetailViewModel,
    private val outfitId: Int,
    private val uiState: State<OutfitDetailUiState>,
    private val editName: MutableState<String>,
    private val editDescription: MutableState<String>,
    private val editSeason: MutableState<String>,
    private val editOccasion: MutableState<String>,
    private val showReplaceSlotDialog: MutableState<String?>,
    private val replaceSlotTypeFilter: MutableState<String>,
    private val replaceSlotSelectedId: MutableState<Int?>,
    private val replaceSlotSelectedAccessoryIds: MutableState<Set<Int>>,
    private val replaceWardrobeFilterId: MutableState<Int?>,
    private val replaceColorFilter: MutableState<String>,
    private val replaceStyleFilter: MutableState<String>,
    private val replaceWardrobeIdSet: MutableState<Set<Int>?>,
) : () -> Unit {
    override fun invoke() {
        // If no outfit is loaded yet, the callback returns at once: nothing is saved and the
        // dialog stays open.
        val outfit = uiState.value.outfit ?: return
        val list = buildClearedClothingIds(outfit.clothingItems, positionKey)
        // A blank description, season or occasion, such as "  ", is sent as null, while the name
        // is passed unchanged.
        viewModel.updateOutfit(
            outfitId,
            editName.value,
            editDescription.value.takeIf { it.isNotBlank() },
            editSeason.value.takeIf { it.isNotBlank() },
            editOccasion.value.takeIf { it.isNotBlank() },
            list,
        ) {
            showReplaceSlotDialog.value = null
            replaceSlotTypeFilter.value = ""
            replaceSlotSelectedId.value = null
            replaceSlotSelectedAccessoryIds.value = emptySet()
            replaceWardrobeFilterId.value = null
            replaceColorFilter.value = ""
            replaceStyleFilter.value = ""
            replaceWardrobeIdSet.value = null
            viewModel.loadOutfit(outfitId)
        }
    }
}
