/*
 * Switches the wardrobe screen's clothing selection between every item in the current wardrobe
 * detail and no items.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x2x1x1(
    private val uiStateDelegate: State<WardrobeUiState>,
    private val selectedClothingIdsDelegate: MutableState<Set<Int>>,
) : () -> Unit {
    override fun invoke() {
        // Entries whose clothing is null are skipped, and a missing detail or item list gives an
        // empty set.
        val allClothingIdsInWardrobe = uiStateDelegate.value.wardrobeDetail
            ?.clothing_items
            ?.mapNotNull { it.clothing?.id }
            ?.toSet()
            ?: emptySet()
        // Clears the selection when every item is already selected, otherwise selects all.
        selectedClothingIdsDelegate.value =
            if (selectedClothingIdsDelegate.value.size == allClothingIdsInWardrobe.size) {
                // Only the sizes are compared. With 4 items and 4 selected, the selection is
                // cleared; with 4 items and 2 selected, all 4 are selected.
                emptySet()
            } else {
                allClothingIdsInWardrobe
            }
    }

}
