/*
 * Shows the captured outfitTaboos string as a Text in the theme's bodyMedium style and onSurface
 * color, usable as a @Composable () -> Unit.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ClothingDetailScreenClothingDetailCompareStyleSectionsClosure1x3(private val outfitTaboos: String) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = outfitTaboos, style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
            color= androidx.compose.material3.MaterialTheme.colorScheme.onSurface)
    }
}
