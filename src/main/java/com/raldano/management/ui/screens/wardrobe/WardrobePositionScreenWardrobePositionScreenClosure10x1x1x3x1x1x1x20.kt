/*
 * Row content for the delete action label: fixed text in body-medium style, coloured with the
 * theme's error colour when any id is selected and onSurfaceVariant when the selection is empty.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x20(
    private val selectedIds: MutableState<Set<Int>>
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = "删除",
            style = MaterialTheme.typography.bodyMedium,
            color = if (readSelectedIds(selectedIds).isNotEmpty()) MaterialTheme.colorScheme.error
            else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

}
