/*
 * Opens the delete-clothing confirmation when invoked, provided some clothing is selected.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x4x1(
    private val selectedClothingIds: MutableState<Set<Int>>,
    private val showDeleteClothingConfirm: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // An empty selection leaves the flag unchanged, so the confirmation never opens with
        // nothing to delete.
        if (selectedClothingIds.value.isNotEmpty()) {
            var showDeleteClothingConfirm by showDeleteClothingConfirm
            showDeleteClothingConfirm = true
        }
    }
}
