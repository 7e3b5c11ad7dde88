/*
 * Leaves every selection mode when invoked: it clears the selected clothing ids and turns off both
 * the general selection mode and the outfit selection mode.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x7x1(
    private val selectedClothingIds: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val isOutfitSelectMode: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        var selectedClothingIds by selectedClothingIds
        var isSelectionMode by isSelectionMode
        var isOutfitSelectMode by isOutfitSelectMode
        // The set is replaced with a new empty one rather than mutated.
        selectedClothingIds = emptySet()
        isSelectionMode = false
        isOutfitSelectMode = false
    }
}
