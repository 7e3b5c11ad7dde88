/*
 * Renders one suggestion as 16dp-padded text with a light-bulb emoji prefix. As a ColumnScope
 * extension, it can only be called from inside a column, such as a card's content.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.SuggestionCardContent(suggestion: String) {
    Text(
        text = "💡 $suggestion",
        modifier = Modifier.padding(16.dp)
    )
}
