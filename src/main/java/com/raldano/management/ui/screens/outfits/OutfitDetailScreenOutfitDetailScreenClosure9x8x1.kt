/*
 * A no-argument callback that hides the occasion dialog by setting the shared flag to false.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class OutfitDetailScreenOutfitDetailScreenClosure9x8x1(
    private val showOccasionDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showOccasionDialog.value = false
    }
}
