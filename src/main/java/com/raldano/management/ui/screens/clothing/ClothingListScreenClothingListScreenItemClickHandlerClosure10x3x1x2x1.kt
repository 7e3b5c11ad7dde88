/*
 * Toggles a clicked item's id in the selected-id set with no size limit, storing a new set that
 * holds the id or no longer holds it.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingListScreenClothingListScreenItemClickHandlerClosure10x3x1x2x1(private val selectedIds: MutableState<Set<Int>>) : (Int) -> Unit {
    override fun invoke(id: Int) {
        selectedIds.value = if (selectedIds.value.contains(id)) {
            selectedIds.value - id
        } else {
            selectedIds.value + id
        }
    }
}
