/*
 * Function object that resets six pieces of Compose state for the save-outfit form in one call; it
 * holds the MutableState references, not their values, so each write reaches every reader.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

// Closes the save-outfit dialog and clears the form fields.
internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure9x4(
    private val showSaveOutfitDialog: MutableState<Boolean>,
    private val selectedOutfitIndex: MutableState<Int>,
    private val outfitName: MutableState<String>,
    private val outfitDescription: MutableState<String>,
    private val outfitSeason: MutableState<String>,
    private val outfitOccasion: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        showSaveOutfitDialog.value = false
        // -1 is below every valid list index, so it cannot point at an outfit.
        selectedOutfitIndex.value = -1
        outfitName.value = ""
        outfitDescription.value = ""
        outfitSeason.value = ""
        outfitOccasion.value = ""
    }
}
