/*
 * Supplies the label content for a saved-result button inside a Row, choosing the text by the
 * isChinese flag and using semibold labelLarge styling.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class SavedResultLabel(
    private val isChinese: Boolean,
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The isChinese flag picks between a fixed escaped string and the English "Saved result".
        // No lookup happens at runtime.
        Text(
            if (isChinese) {
                "\u67e5\u770b\u7ed3\u679c"
            } else {
                "Saved result"
            },
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}
