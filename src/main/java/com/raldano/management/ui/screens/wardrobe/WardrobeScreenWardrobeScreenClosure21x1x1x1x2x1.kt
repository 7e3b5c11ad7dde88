package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

/** Removes the wardrobe from the edit list and marks it for deletion, keeping at least one. */
internal class WardrobeScreenWardrobeScreenClosure21x1x1x1x2x1(
    private val item: WardrobeEditItem,
    private val editableWardrobes: MutableState<List<WardrobeEditItem>>,
    private val deletedWardrobeIds: MutableState<Set<Int>>
) : () -> Unit {
    override fun invoke() {
        // With a single entry left, the tap does nothing, so the dialog always keeps at least one
        // wardrobe.
        if (editableWardrobes.value.size > 1) {
            editableWardrobes.value = editableWardrobes.value.filterNot { it.id == item.id }
            // The id is only recorded here; the actual delete runs when the dialog is saved.
            deletedWardrobeIds.value = deletedWardrobeIds.value + item.id
        }
    }
}
