/*
 * Composable label content that draws the given text in the theme's labelMedium style. The text is
 * SemiBold when selected and Medium otherwise, so the active choice stands out from the others.
 */
package com.raldano.management.ui.screens.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class HomeScreenHomeWeatherCardClosure4x1x1x3x2(
    private val label: String,
    private val selected: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium.copy(
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            ),
        )
    }
}
