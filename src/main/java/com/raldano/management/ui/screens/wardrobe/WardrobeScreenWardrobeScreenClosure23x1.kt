/*
 * Confirms the batch deletion by passing the selected clothing ids to
 * deleteClothingPermanentlyBatch for the current wardrobe, then resets selection, selection mode
 * and wardrobe edit mode.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

/** Deletes the selected clothing from the current wardrobe, leaves selection mode and closes the confirm dialog. */
internal class WardrobeScreenWardrobeScreenClosure23x1(
    private val wId: Int?,
    private val viewModel: WardrobeViewModel,
    private val selectedClothingIds: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val isWardrobeEditMode: MutableState<Boolean>,
    private val showDeleteClothingConfirm: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // When wId is null, nothing is deleted and the selection stays as it was, but the confirm
        // dialog still closes below.
        wId?.let { id ->
            viewModel.deleteClothingPermanentlyBatch(id, selectedClothingIds.value)
            selectedClothingIds.value = emptySet()
            isSelectionMode.value = false
            isWardrobeEditMode.value = false
        }
        showDeleteClothingConfirm.value = false
    }
}
