/*
 * Draws the top bar's navigation icon as an icon button that calls onNavigateBack when pressed.
 * UserPostsScreenTopBarContent builds this object with the same callback it holds.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class UserPostsScreenNavIconContent(
    private val onNavigateBack: () -> Unit
) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = onNavigateBack) {
            Icon(Icons.Default.ArrowBack, contentDescription = "返回")
        }
    }
}
