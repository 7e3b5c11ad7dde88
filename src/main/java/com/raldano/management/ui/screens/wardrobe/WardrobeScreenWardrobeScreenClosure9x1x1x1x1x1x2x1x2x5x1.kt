/*
 * Leaves wardrobe edit mode and clears the clothing selection in a single call.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x2x5x1(
    private val isWardrobeEditModeDelegate: MutableState<Boolean>,
    private val selectedClothingIdsDelegate: MutableState<Set<Int>>,
) : () -> Unit {
    override fun invoke() {
        isWardrobeEditModeDelegate.value = false
        // Because the selection is cleared here, edit mode starts with nothing selected the next
        // time it is entered.
        selectedClothingIdsDelegate.value = emptySet()
    }

}
