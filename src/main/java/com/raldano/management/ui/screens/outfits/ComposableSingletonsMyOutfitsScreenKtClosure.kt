/*
 * Row-scoped content that draws the label "编辑" (Edit) in the theme's onSurface colour, using
 * bodyMedium with only the font weight changed to Medium.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val ComposableSingletonsMyOutfitsScreenKtClosure: @Composable RowScope.() -> Unit = {
      Text(
        text = "编辑",
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium
  .copy(fontWeight = FontWeight.Medium)
      )
}
