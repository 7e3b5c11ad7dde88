/*
 * Opens the delete confirmation by setting showDeleteConfirm only when at least one outfit is
 * selected; with an empty selection the click does nothing.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class MyOutfitsScreenMyOutfitsScreenClosure10x1x1x1x2x1x4x1(
    private val selectedOutfitIds: MutableState<Set<Int>>,
    private val showDeleteConfirm: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (selectedOutfitIds.value.isNotEmpty()) {
            showDeleteConfirm.value = true
        }
    }
}
