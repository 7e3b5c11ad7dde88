/*
 * Shows one entry of a style-to-count map as small body text. For example, key "Casual" with value
 * 3 is shown as "Casual（3）".
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun StyleEntryText(styleEntry: Map.Entry<String, Int>) {
    // The count follows the key directly in full-width parentheses, with no space between them.
    Text(
        text = "${styleEntry.key}（${styleEntry.value}）",
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        style = MaterialTheme.typography.bodySmall
    )
}
