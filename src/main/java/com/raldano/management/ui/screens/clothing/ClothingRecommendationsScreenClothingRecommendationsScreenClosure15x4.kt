/*
 * Resets the dialog and selection state held in the MutableState holders passed in, so the next
 * opening starts with an empty form and no picked ids. Each write notifies any composable reading
 * that state.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

// Closes the dialog and clears the selection and the outfit form.
internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure15x4(
    private val showCreateOutfitFromSelectionDialog: MutableState<Boolean>,
    private val selectedRecommendationItems: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val outfitName: MutableState<String>,
    private val outfitDescription: MutableState<String>,
    private val outfitSeason: MutableState<String>,
    private val outfitOccasion: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // Hiding the dialog and leaving selection mode in one call means closing the outfit form
        // also returns the list to normal browsing.
        showCreateOutfitFromSelectionDialog.value = false
        selectedRecommendationItems.value = emptySet()
        isSelectionMode.value = false
        outfitName.value = ""
        outfitDescription.value = ""
        outfitSeason.value = ""
        outfitOccasion.value = ""
    }
}
