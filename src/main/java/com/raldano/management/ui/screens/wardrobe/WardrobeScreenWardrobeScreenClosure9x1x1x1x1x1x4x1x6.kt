/*
 * Renders a one-line, medium-weight label in a RowScope slot: a fixed prefix followed by the
 * number of selected clothing ids in parentheses.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x6(
    private val selectedClothingIds: MutableState<Set<Int>>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(@Suppress("UNUSED_PARAMETER") rowScope: RowScope) {
        // The count is read from the state during composition, so a change in the selection
        // recomposes the label; five selected ids show (5).
        Text(
            text = "AI\u642d\u914d(${selectedClothingIds.value.size})",
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
        )
    }
}
