/*
 * Click handler that sets showMoveWardrobeDialog to true only when at least one clothing id is
 * selected; an empty selection does nothing.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x1x1(
    private val selectedClothingIds: MutableState<Set<Int>>,
    private val showMoveWardrobeDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (selectedClothingIds.value.isNotEmpty()) {
            showMoveWardrobeDialog.value = true
        }
    }
}
