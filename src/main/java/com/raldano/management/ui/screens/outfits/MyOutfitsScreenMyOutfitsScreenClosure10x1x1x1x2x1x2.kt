/*
 * Toggles the shared selectedOutfitIds state between holding every outfit id and holding none.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class MyOutfitsScreenMyOutfitsScreenClosure10x1x1x1x2x1x2(
    private val allOutfitIds: Set<Int>,
    private val selectedOutfitIds: MutableState<Set<Int>>
) : () -> Unit {
    override fun invoke() {
        // Clear the selection when everything is already selected, otherwise select all
        selectedOutfitIds.value = if (
            allOutfitIds.isNotEmpty() &&
            selectedOutfitIds.value.size == allOutfitIds.size
        ) {
            // Only sizes are compared. With 3 ids and 3 selected, the selection clears. With 2
            // selected, all 3 are selected.
            emptySet()
        } else {
            // With no outfits the guard fails, and this assigns the empty allOutfitIds, so the
            // selection stays empty.
            allOutfitIds
        }
    }
}
