/*
 * Flips one index in the selected set. The index is removed if present and added otherwise, and a
 * new set is assigned so Compose sees the change.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ToggleRecommendationItemSelection(
    private val selectedRecommendationItems: MutableState<Set<Int>>
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        selectedRecommendationItems.value = if (selectedRecommendationItems.value.contains(index)) {
            // For example, {1, 3} toggled with 3 becomes {1}, and toggled with 2 becomes {1, 2,
            // 3}.
            selectedRecommendationItems.value - index
        } else {
            selectedRecommendationItems.value + index
        }
    }
}
