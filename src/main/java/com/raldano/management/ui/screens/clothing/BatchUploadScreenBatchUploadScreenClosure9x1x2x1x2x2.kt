/*
 * Draws the inside of a crop button for one image slot. A row with 6dp horizontal and 4dp vertical
 * padding, vertically centered, holds a 16dp crop icon, a 4dp gap and a labelSmall text. Both the
 * icon and the text use the theme's onSurface color.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Crop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 裁剪按钮内容：图标加裁剪状态文字。
 */
internal class BatchUploadScreenBatchUploadScreenClosure9x1x2x1x2x2(private val slot: ImageSlot) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The label depends only on croppedUri. A slot with a non-null croppedUri shows 已裁剪
        // (cropped); a slot with a null croppedUri shows 点击裁剪 (tap to crop).
        val label = if (slot.croppedUri != null) "已裁剪" else "点击裁剪"
        Row(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null content description, so the label text beside it is the only
            // readable content.
            Icon(Icons.Filled.Crop, null, Modifier.size(16.dp), MaterialTheme.colorScheme.onSurface)
            Spacer(Modifier.width(4.dp))
            Text(
                label,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
