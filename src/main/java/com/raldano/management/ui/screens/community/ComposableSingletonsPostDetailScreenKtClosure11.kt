/*
 * Provides a single shared RowScope composable that renders a fixed text label tinted with the
 * theme's primary color.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label for a submit action.
 */
@Suppress("UNUSED")
internal object ComposableSingletonsPostDetailScreenKtClosure11 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The color is read from MaterialTheme during composition, so it follows whichever color
        // scheme is active.
        Text(text = "提交", color = MaterialTheme.colorScheme.primary)
    }
}
