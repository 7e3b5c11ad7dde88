/*
 * Empties the selected id set and turns selection mode off together, so leaving selection mode
 * never keeps stale ids for a later selection.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x3x1(
    private val selectedRecommendationItems: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        selectedRecommendationItems.value = emptySet()
        isSelectionMode.value = false
    }
}
