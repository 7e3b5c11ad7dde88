/*
 * Builds the user posts screen's top app bar. The container colour is the theme's surface colour
 * with alpha forced to 0.9, so an opaque surface at alpha 1.0 becomes 0.9. Those colours go to
 * AdaptiveTopAppBar together with the title and a navigation icon made from
 * UserPostsScreenNavIconContent. The onNavigateBack callback held here passes unchanged to that
 * icon content.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

import com.raldano.management.ui.navigation.AdaptiveTopAppBar

internal class UserPostsScreenTopBarContent(
    private val onNavigateBack: () -> Unit
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Only the container colour is set; the other colours keep their defaults
        val colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.9f)
        )
        AdaptiveTopAppBar(
            title = { Text("用户动态") },
            navigationIcon = { UserPostsScreenNavIconContent(onNavigateBack)() },
            colors = colors
        )
    }
}
