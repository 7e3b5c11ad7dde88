/*
 * Row content for the matting action label: fixed text in body-medium style, coloured primary when
 * at least one id is selected and onSurfaceVariant otherwise, so an empty selection shows the
 * label in the muted colour.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x18(
    private val selectedIds: MutableState<Set<Int>>
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = "抠图",
            style = MaterialTheme.typography.bodyMedium,
            color = if (readSelectedIds(selectedIds).isNotEmpty()) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

}
