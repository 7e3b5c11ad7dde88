/*
 * Copies the compare selection into the dialog's list only when 2 to 4 items are chosen; any other
 * count changes nothing.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

class CompareDialogConfirm(
    private val compareIds: MutableState<Set<Int>>,
    private val compareDialogIds: MutableState<List<Int>>
) : () -> Unit {

    override operator fun invoke() {
        if (compareIds.value.size in 2..4) {
            compareDialogIds.value = compareIds.value.toList()
        }
    }
}
