/*
 * Chooses the text button label from the current selection and recomposes whenever the shared set
 * changes.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x2x4(
    private val selectedRecommendationItems: MutableState<Set<Int>>
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(textButtonScope: RowScope) {
        // An empty set shows the exit multi-select label. Any selected id, even a single one,
        // switches it to the cancel selection label.
        val label = if (selectedRecommendationItems.value.isEmpty()) {
            "退出多选"
        } else {
            "取消选择"
        }

        Text(label)
    }
}
