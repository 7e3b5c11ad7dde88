/*
 * Composable top bar for the post detail screen with a fixed "Post Details" title, the back-arrow
 * button from TopAppBarTitleContent and a transparent container.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.raldano.management.ui.navigation.AdaptiveTopAppBar

internal class TopAppBarContent(
    private val onNavigateBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Colors are built inside invoke because topAppBarColors is itself a composable call.
        val colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent
        )
        AdaptiveTopAppBar(
            title = { Text("Post Details") },
            navigationIcon = TopAppBarTitleContent(onNavigateBack),
            colors = colors
        )
    }
}
