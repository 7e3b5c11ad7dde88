/*
 * Click handler that resets all three selection states: no ids, selection mode off, no pending
 * action.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x7x1(
    private val selectedIds: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val selectionAction: MutableState<String?>,
) : () -> Unit {
    override fun invoke(): Unit {
        selectedIds.value = emptySet()
        isSelectionMode.value = false
        // Null here means no action is chosen.
        selectionAction.value = null
    }
}
