/*
 * Supplies button content as a RowScope lambda and leaves the scope parameter unused.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x2(
    private val selectedRecommendationItems: MutableState<Set<Int>>
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(buttonScope: RowScope) {
        // Reading the state's value here makes the label recompose on each selection change. With
        // three ids picked, it shows AI搭配(3).
        Text("AI搭配(${selectedRecommendationItems.value.size})")
    }
}
