/*
 * Click handler that toggles select-all over the items currently displayed, writing the result
 * into the shared selectedIds state.
 */
package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.WardrobeClothing

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x1(
    private val displayedItems: List<WardrobeClothing>,
    private val selectedIds: androidx.compose.runtime.MutableState<Set<Int>>
) : Function0<Unit> {
    override operator fun invoke() {
        // Items without clothing are skipped and repeated ids collapse; e.g. ids {1,2} with
        // selection {1,2,5} clears everything.
        val allIds: Set<Int> =
            displayedItems.mapNotNull { item: WardrobeClothing ->
                item.clothing?.id
            }.toSet()

        // Clears the selection when every displayed item is already selected, otherwise selects all.
        selectedIds.value =
            if (selectedIds.value.containsAll(allIds)) emptySet() else allIds

    }
}
