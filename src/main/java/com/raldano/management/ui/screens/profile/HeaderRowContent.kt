/*
 * Lays out the header of the style discovery test: a purple style icon, a Chinese or English
 * title, and a close button that calls onDismiss. The same isChinese flag is passed to
 * CloseIconContent, so the button's description matches the title's language.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Style
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.ui.theme.dopaminePurple

internal class HeaderRowContent(
    private val isChinese: Boolean,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The row fills the width, with large horizontal and small vertical padding from
        // DesignSystem; its items are vertically centred and spaced 8 dp apart.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = DesignSystem.Spacing.lg,
                    top = DesignSystem.Spacing.sm,
                    end = DesignSystem.Spacing.lg,
                    bottom = DesignSystem.Spacing.sm
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Style,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = dopaminePurple
            )
            Text(
                text = if (isChinese) "发现新风格测试" else "New style discovery test",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold
            )
            TextButton(onClick = onDismiss) {
                // Here this is the TextButton content's RowScope, which is passed to the icon
                // content's invoke.
                CloseIconContent(isChinese)(this)
            }
        }
    }
}
