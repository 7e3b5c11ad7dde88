/*
 * Draws an icon-only back button and passes the supplied callback straight through as its click
 * handler, so the constructing code decides what going back does.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class FineRecommendationsScreenFineRecommendationsScreenClosure2x1(
    private val onNavigateBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content description gives screen readers a label for a button that has no visible
        // text.
        IconButton(onClick = onNavigateBack) {
            Icon(Icons.Default.ArrowBack, contentDescription = "返回")
        }
    }
}
