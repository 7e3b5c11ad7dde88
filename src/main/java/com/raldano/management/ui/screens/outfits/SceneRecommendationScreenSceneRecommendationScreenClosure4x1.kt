/*
 * Composable content for a back-navigation button showing the auto-mirrored arrow, which flips in
 * right-to-left layouts. A tap calls the onNavigateBack it was given.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class SceneRecommendationScreenSceneRecommendationScreenClosure4x1(
    private val onNavigateBack: () -> Unit,
    private val dirty: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onNavigateBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
