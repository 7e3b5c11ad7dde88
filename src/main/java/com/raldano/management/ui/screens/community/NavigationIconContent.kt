/*
 * Composable wrapper that shows a back button wired to the given callback.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class NavigationIconContent(
    private val onNavigateBack: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Clicks call onNavigateBack directly, and the button's content comes from a shared
        // lambda.
        IconButton(
            onClick = onNavigateBack,
            content = `ComposableSingletons$OutfitVoteScreenKt`.lambda_2,
        )
    }
}
