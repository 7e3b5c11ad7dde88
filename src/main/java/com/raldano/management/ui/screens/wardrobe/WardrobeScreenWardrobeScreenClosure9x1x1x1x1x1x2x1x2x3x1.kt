/*
 * Opens the delete confirmation by setting its flag, but only when at least one clothing item is
 * selected.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x2x3x1(
    private val selectedClothingIdsDelegate: MutableState<Set<Int>>,
    private val showDeleteClothingConfirmDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (selectedClothingIdsDelegate.value.isNotEmpty()) showDeleteClothingConfirmDelegate.value = true
    }

}
