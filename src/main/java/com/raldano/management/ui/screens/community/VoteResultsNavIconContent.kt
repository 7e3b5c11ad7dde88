/*
 * Supplies a navigation icon: an icon button showing the default back arrow, which calls the
 * onNavigateBack callback it was built with each time it is tapped.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class VoteResultsNavIconContent(
    private val onNavigateBack: () -> Unit
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onNavigateBack) {
            Icon(Icons.Default.ArrowBack, contentDescription = "返回")
        }
    }
}
