/*
 * Closes the save-outfit dialog and sets the selected index to -1, which matches no outfit because
 * list indices start at 0.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class FineRecommendationsScreenFineRecommendationsScreenClosure8x1(
    private val showSaveOutfitDialog: MutableState<Boolean>,
    private val selectedOutfitIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        showSaveOutfitDialog.value = false
        selectedOutfitIndex.value = -1
    }
}
