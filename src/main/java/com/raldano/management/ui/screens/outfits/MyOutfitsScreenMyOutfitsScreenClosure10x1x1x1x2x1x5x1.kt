/*
 * Leaves selection mode and clears the selected ids together, so the next time selection mode
 * opens, nothing is selected.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class MyOutfitsScreenMyOutfitsScreenClosure10x1x1x1x2x1x5x1(
    private val isSelectionMode: MutableState<Boolean>,
    private val selectedOutfitIds: MutableState<Set<Int>>
) : () -> Unit {
    override fun invoke() {
        isSelectionMode.value = false
        selectedOutfitIds.value = emptySet()
    }
}
