/*
 * Renders a back-arrow icon button whose tap runs the onNavigateBack callback given at
 * construction.
 */
package com.raldano.management.ui.screens.friends

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class FriendsScreenFriendsScreenClosure4x1(
  private val onNavigateBack: () -> Unit
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    IconButton(onClick = onNavigateBack) {
      // Passing null leaves the icon without an accessibility label.
      Icon(Icons.Default.ArrowBack, contentDescription = null)
    }
  }
}
