/*
 * Shows a list of style tags in one of two ways. An empty list gets a single placeholder text.
 * Otherwise each tag becomes a chip in a row that scrolls sideways, in list order. The tags are
 * drawn exactly as given, so callers must trim them and drop blank ones first. Duplicates would
 * each get their own chip.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.ui.theme.DesignSystem

@Composable
fun StyleTagsContent(styleTags: List<String>) {
    // An empty list shows the placeholder instead of an empty row, so the area still has visible
    // content.
    if (styleTags.isEmpty()) {
        Text(
            text = "暂无",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(DesignSystem.Spacing.md)
        )
    } else {
        // Padding comes before horizontalScroll, so the padding stays fixed while the chips scroll
        // inside it. A long tag list scrolls rather than wrapping.
        Row(
            modifier = Modifier
                .padding(DesignSystem.Spacing.sm)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            styleTags.forEach { tag ->
                AssistChip(
                    onClick = { },
                    label = { Text(tag) },
                    modifier = Modifier.heightIn(min = 28.dp),
                    colors = AssistChipDefaults.assistChipColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                        labelColor = MaterialTheme.colorScheme.onSurface
                    )
                )
            }
        }
    }
}
