/*
 * Wraps a back-arrow icon button in a callable object; pressing it runs the onNavigateBack lambda
 * given at construction.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable

internal class MessagesScreenBackButton(
  private val onNavigateBack: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    // The tint follows LocalContentColor, so the arrow takes whatever content color the
    // surrounding scope provides.
    IconButton(onClick = onNavigateBack, content = {
          Icon(imageVector = (Icons.Default.ArrowBack), contentDescription = ("\u8FD4\u56DE"), tint =
              (LocalContentColor.current))
        })
  }
}
