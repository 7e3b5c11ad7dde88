/*
 * Renders a button's start label, choosing Chinese or English text by the flag; as a RowScope
 * extension it runs only inside a row.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.StyleMbtiTestStartButtonContent(
    isChinese: Boolean,
) {
    // Copying labelLarge keeps the theme's size and spacing, changing only the weight.
    Text(
        text = if (isChinese) "开始测试" else "Start",
        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
    )
}
