package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.Composable
import com.raldano.management.data.model.WardrobeClothing

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x2(
    private val displayedItems: List<WardrobeClothing>,
    private val selectedIds: androidx.compose.runtime.MutableState<Set<Int>>
) : @Composable (androidx.compose.foundation.layout.RowScope) -> Unit {
    @Composable
    override operator fun invoke(
        rowScope: androidx.compose.foundation.layout.RowScope
    ) {
        // Uses the same id set and check as the select-all click, so the label always matches
        // what a tap will do.
        val displayedIds: Set<Int> =
            displayedItems.mapNotNull { item: WardrobeClothing ->
                item.clothing?.id
            }.toSet()

        // Shows the clear label when every displayed id is selected, including when none is shown.
        androidx.compose.material3.Text(
            text = if (selectedIds.value.containsAll(displayedIds)) "取消全选" else "全选",
            color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
            style = androidx.compose.material3.MaterialTheme.typography.labelSmall
        )
    }
}
