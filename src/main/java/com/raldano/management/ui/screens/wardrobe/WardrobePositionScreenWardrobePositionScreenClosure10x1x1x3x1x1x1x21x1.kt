/*
 * Click handler that leaves selection mode and empties the selected ids, so nothing stays selected
 * the next time selection mode opens.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x21x1(
    private val isSelectionMode: MutableState<Boolean>,
    private val selectedIds: MutableState<Set<Int>>
) : () -> Unit {

    override fun invoke() {
        writeIsSelectionMode(isSelectionMode, false)
        writeSelectedIds(selectedIds, emptySet())
    }
}
