/*
 * Renders a one-line, medium-weight label in a RowScope slot whose text depends on the current
 * mode and selection.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x8(
    private val isOutfitSelectMode: MutableState<Boolean>,
    private val selectedClothingIds: MutableState<Set<Int>>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(@Suppress("UNUSED_PARAMETER") rowScope: RowScope) {
        // Outfit select mode takes priority and shows the first fixed label. Otherwise a non-empty
        // selection picks the second label and an empty one the third, so with outfit mode off and
        // two ids selected the second is shown.
        Text(
            text = if (isOutfitSelectMode.value) "\u53d6\u6d88" else if (selectedClothingIds.value.isNotEmpty()) "\u53d6\u6d88\u9009\u62e9" else "\u9000\u51fa",
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
        )
    }
}
