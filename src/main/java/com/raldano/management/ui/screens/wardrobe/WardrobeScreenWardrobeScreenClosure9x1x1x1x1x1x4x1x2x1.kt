/*
 * Click handler that sets showChangePositionDialog to true only when at least one clothing id is
 * selected; an empty selection does nothing.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x2x1(
    private val selectedClothingIds: MutableState<Set<Int>>,
    private val showChangePositionDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (selectedClothingIds.value.isNotEmpty()) {
            showChangePositionDialog.value = true
        }
    }
}
