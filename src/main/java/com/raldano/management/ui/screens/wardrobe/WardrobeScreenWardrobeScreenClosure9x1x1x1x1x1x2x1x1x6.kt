/*
 * Composable row content that shows a fixed label in medium-weight body style, uses the theme's
 * onSurface colour and is limited to editTextMaxLines lines.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x1x6(
    private val editTextMaxLines: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The text is a literal and does not go through LocalizationHelper, so it does not follow
        // the language setting.
        androidx.compose.material3.Text(
            text = "抠图",
            style = androidx.compose.material3.MaterialTheme.typography.bodyMedium.copy(
                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
            ),
            color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
            maxLines = editTextMaxLines
        )
    }
}
