/*
 * Sets the shared isSelectionMode flag to true; repeated calls leave it true because the callback
 * never clears it.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class MyOutfitsScreenMyOutfitsScreenClosure10x1x1x1x2x1x1x1(
    private val isSelectionMode: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isSelectionMode.value = true
    }
}
