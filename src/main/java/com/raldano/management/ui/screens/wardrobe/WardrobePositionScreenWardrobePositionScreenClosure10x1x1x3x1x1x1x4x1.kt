/*
 * Click handler that turns selection mode on and starts it with an empty set, so ids picked
 * earlier never carry over.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x4x1(
    private val isSelectionMode: MutableState<Boolean>,
    private val selectedIds: MutableState<Set<Int>>
) : () -> Unit {

    override fun invoke() {
        writeIsSelectionMode(isSelectionMode, true)
        writeSelectedIds(selectedIds, emptySet())
    }
}
