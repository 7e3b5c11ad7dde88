/*
 * Sets the shared dialog flag to true, so composables reading that state recompose with the dialog
 * flag on.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x1x1(
    private val showCreateOutfitFromSelectionDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showCreateOutfitFromSelectionDialog.value = true
    }
}
