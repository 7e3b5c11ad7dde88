/*
 * Draws the select-all control's label. It uses the same size-only test as the matching click
 * handler, so the label always describes what the next click will do.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

internal class MyOutfitsScreenMyOutfitsScreenClosure10x1x1x1x2x1x3(
    private val allOutfitIds: Set<Int>,
    private val selectedOutfitIds: MutableState<Set<Int>>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // A nonempty id set whose size equals the selection size counts as all selected. With 4 of
        // 4 selected, the first label is shown. With 3 of 4 selected, or with no outfits, the
        // second label is shown.
        val label = if (
            allOutfitIds.isNotEmpty() &&
            selectedOutfitIds.value.size == allOutfitIds.size
        ) {
            "取消全选"
        } else {
            "全选"
        }
        val labelStyle = MaterialTheme.typography.bodyMedium.copy(
            fontWeight = FontWeight.Medium
        )
        // The color stays primary in both states, unlike the calendar label, which changes color.
        Text(text = label, color = MaterialTheme.colorScheme.primary, style = labelStyle)
    }
}
