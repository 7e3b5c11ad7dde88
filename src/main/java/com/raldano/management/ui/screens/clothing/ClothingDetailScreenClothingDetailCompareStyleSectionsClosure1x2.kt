/*
 * Renders the captured outfitInspiration text as a composable lambda, so it can be passed anywhere
 * a @Composable () -> Unit is taken.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ClothingDetailScreenClothingDetailCompareStyleSectionsClosure1x2(private val outfitInspiration: String) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The text is drawn in the theme's bodyMedium style and onSurface color.
        Text(
            text = outfitInspiration,
            style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
            color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface
        )
    }
}
