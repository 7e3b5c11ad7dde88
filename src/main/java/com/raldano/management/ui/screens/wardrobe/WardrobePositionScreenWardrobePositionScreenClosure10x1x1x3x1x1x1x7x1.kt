package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

/**
 * Click handler that opens the comparison dialog from the current compare set.
 */
internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x7x1(
    private val compareIds: MutableState<Set<Int>>,
    private val compareDialogIds: MutableState<List<Int>>
) : () -> Unit {

    override fun invoke() {
        // The comparison dialog opens only for two to four selected items.
        if (readCompareIds(compareIds).size in 2..4) {
            // The set is copied into a list for the dialog; a non-null list is what opens it, and
            // a count outside 2..4 leaves it unchanged.
            writeCompareDialogIds(compareDialogIds, readCompareIds(compareIds).toList())
        }
    }
}
