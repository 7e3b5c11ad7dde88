/*
 * Row-scoped content that draws the label "删除" (Delete) with medium-weight bodyMedium text in the
 * theme's error colour.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * The error colour makes this label stand out from the onSurface labels in the sibling closures.
 */
internal val ComposableSingletonsMyOutfitsScreenKtClosure14: @Composable RowScope.() -> Unit = {
      Text(
        text = "删除",
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodyMedium
  .copy(fontWeight = FontWeight.Medium)
      )
}
