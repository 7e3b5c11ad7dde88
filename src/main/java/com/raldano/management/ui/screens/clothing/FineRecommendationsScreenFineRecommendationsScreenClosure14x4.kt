/*
 * Resets every piece of shared state behind the create-outfit-from-selection flow in one call,
 * writing each MutableState it was given so any composable reading them recomposes. Because it
 * also empties the selection and turns selection mode off, it leaves the whole selection flow at
 * its starting point, not just the dialog.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

// Closes the outfit dialog and clears the selection and the outfit form.
internal class FineRecommendationsScreenFineRecommendationsScreenClosure14x4(
    private val showCreateOutfitFromSelectionDialog: MutableState<Boolean>,
    private val selectedRecommendationItems: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val outfitName: MutableState<String>,
    private val outfitDescription: MutableState<String>,
    private val outfitSeason: MutableState<String>,
    private val outfitOccasion: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        showCreateOutfitFromSelectionDialog.value = false
        // A new empty set, not a cleared one, so the state holder sees a changed value and readers
        // of the selection recompose.
        selectedRecommendationItems.value = emptySet()
        isSelectionMode.value = false
        outfitName.value = ""
        outfitDescription.value = ""
        outfitSeason.value = ""
        outfitOccasion.value = ""
    }
}
