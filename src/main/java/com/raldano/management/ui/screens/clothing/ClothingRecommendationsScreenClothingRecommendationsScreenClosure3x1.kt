/*
 * Renders a back arrow icon button whose click runs the supplied navigation callback unchanged.
 * Because invoke is composable, it must be called from within a composition.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure3x1(
    private val onNavigateBack: () -> Unit
) {

    @Composable
    operator fun invoke() {
        IconButton(onClick = onNavigateBack) {
            // The content description gives accessibility services a spoken label for the icon.
            Icon(Icons.Default.ArrowBack, contentDescription = "返回")
        }
    }
}
