/*
 * Closes the save-outfit dialog and clears the selection by setting the selected index to -1,
 * which matches no list index.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class SceneRecommendationScreenSceneRecommendationResultScreenClosure8x4(
    private val showSaveOutfitDialog: MutableState<Boolean>,
    private val selectedOutfitIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        showSaveOutfitDialog.value = false
        selectedOutfitIndex.value = -1
    }
}
