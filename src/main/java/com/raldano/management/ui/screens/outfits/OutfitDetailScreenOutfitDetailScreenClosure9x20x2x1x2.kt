/*
 * Builds a no-argument callback that turns the dialog's current selection into a list of clothing
 * ids. It rebuilds the outfit's clothing list with those ids in the slot named by positionKey and
 * saves it through the view model with the current edit fields. The dialog reset and the reload
 * run only from updateOutfit's completion lambda, as in the clear-slot callback.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.raldano.management.data.model.Clothing

// Replaces the items of the given slot with the selected ones, saves the outfit and reloads it afterwards.
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x2x1x2(
    private val isAccessoryMulti: Boolean,
    private val filteredList: List<Clothing>,
    private val positionKey: String,
    private val viewModel: OutfitDetailViewModel,
    private val outfitId: Int,
    private val uiState: State<OutfitDetailUiState>,
    private val replaceSlotSelectedAccessoryIds: MutableState<Set<Int>>,
    private val replaceSlotSelectedId: MutableState<Int?>,
    private val editName: MutableState<String>,
    private val editDescription: MutableState<String>,
    private val editSeason: MutableState<String>,
    private val editOccasion: MutableState<String>,
    private val showReplaceSlotDialog: MutableState<String?>,
    private val replaceSlotTypeFilter: MutableState<String>,
    private val replaceWardrobeFilterId: MutableState<Int?>,
    private val replaceColorFilter: MutableState<String>,
    private val replaceStyleFilter: MutableState<String>,
    private val replaceWardrobeIdSet: MutableState<Set<Int>?>,
) : () -> Unit {
    override fun invoke() {
        val outfit = uiState.value.outfit ?: return
        // Multi-accessory slots take a filtered set of ids, and other slots take the single
        // selected id as a one-element list. Either way, an empty or null selection returns before
        // anything is saved, leaving the dialog open.
        val newIds: List<Int> = when {
            isAccessoryMulti -> {
                val filteredIds = filteredList.map { it.id }
                val selected = replaceSlotSelectedAccessoryIds.value
                // Only ids that are both selected and present in filteredList survive, kept in
                // filteredList order. With filteredList ids [5, 3, 9] and the selection {9, 5, 7},
                // the result is [5, 9]. An empty result aborts.
                filteredIds.filter { it in selected }.takeIf { it.isNotEmpty() } ?: return
            }
            else -> replaceSlotSelectedId.value?.let { listOf(it) } ?: return
        }
        val list = buildReplacedClothingIds(outfit.clothingItems, positionKey, newIds)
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
