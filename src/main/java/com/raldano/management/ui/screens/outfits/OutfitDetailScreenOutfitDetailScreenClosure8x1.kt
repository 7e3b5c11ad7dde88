/*
 * Composable lambda class that draws an icon button with the default back arrow and passes its
 * click straight to the supplied callback.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Back button in the top bar of [OutfitDetailScreen].
 */
internal class OutfitDetailScreenOutfitDetailScreenClosure8x1(
    val onNavigateBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
          onClick = onNavigateBack,
        ) {
          // With contentDescription null, accessibility services get no label for the arrow.
          Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
    }
}
