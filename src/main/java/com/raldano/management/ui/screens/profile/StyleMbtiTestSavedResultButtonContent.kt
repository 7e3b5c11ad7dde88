/*
 * Renders the label for a button that opens a saved test result, with Chinese or English text
 * chosen by the flag.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.StyleMbtiTestSavedResultButtonContent(
    isChinese: Boolean,
) {
    // The style is the same semibold labelLarge as the start label, so the two buttons match.
    Text(
        text = if (isChinese) "查看结果" else "Saved result",
        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
    )
}
