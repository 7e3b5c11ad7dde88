/*
 * Renders a TopBarPrimaryButton, for use in a row, that carries a fixed label and an Add icon, and
 * that calls the onNavigateToUserSearch callback when tapped.
 */
package com.raldano.management.ui.screens.friends

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.raldano.management.ui.components.TopBarPrimaryButton

internal class FriendsScreenFriendsScreenClosure4x2(
  private val onNavigateToUserSearch: () -> Unit
) : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(rowScope: RowScope) {
    // The callback is passed by position as the button's first parameter, and the label is a fixed
    // escaped string.
    TopBarPrimaryButton(
        onNavigateToUserSearch,
        text = "\u6dfb\u52a0\u597d\u53cb"
    ) {
      Icon(Icons.Default.Add, contentDescription = null)
    }
  }
}
