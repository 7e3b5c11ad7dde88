/*
 * Fills whatever space it is given and centers a 32 dp clothes-hanger icon in it, tinted with the
 * theme's onSurfaceVariant color, for items that have no image.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checkroom
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 无图片时的占位：居中衣架图标 */
@Composable
fun ClothingImagePlaceholder() {
    // fillMaxSize makes the centering follow the parent's bounds, so the icon sits in the middle
    // of the image slot.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(
            imageVector = Icons.Default.Checkroom,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
