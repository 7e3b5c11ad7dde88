/*
 * Builds the screen's top bar. It is an AdaptiveTopAppBar with a transparent container, a title
 * from a shared lambda and a NavigationIconContent in its navigation slot.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.raldano.management.ui.navigation.AdaptiveTopAppBar

internal class TopBarContent(
    private val onNavigateBack: () -> Unit,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Only the container colour is overridden; the other colours keep the Material 3 defaults.
        val colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
        )
        // A new NavigationIconContent is created each time this slot composes, and each one gets
        // the same back callback.
        AdaptiveTopAppBar(
            title = `ComposableSingletons$OutfitVoteScreenKt`.lambda_1,
            navigationIcon = { NavigationIconContent(onNavigateBack)() },
            colors = colors,
        )
    }
}
