/*
 * Toggles one id in the shared selected-id set: a present id is removed and an absent one added,
 * and each call stores a new set in the state.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingListScreenClothingListScreenClosure10x3x1x5x1(private val selectedIds: MutableState<Set<Int>>) : (Int) -> Unit {
    override fun invoke(id: Int) {
        selectedIds.value = if (selectedIds.value.contains(id)) {
            selectedIds.value - id
        } else {
            selectedIds.value + id
        }
    }
}
