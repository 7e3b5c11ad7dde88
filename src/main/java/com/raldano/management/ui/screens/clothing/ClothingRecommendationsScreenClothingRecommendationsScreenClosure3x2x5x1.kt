/*
 * Turns selection mode on without touching the selected id set, so any ids already held stay
 * selected.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x5x1(
    private val isSelectionMode: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isSelectionMode.value = true
    }
}
