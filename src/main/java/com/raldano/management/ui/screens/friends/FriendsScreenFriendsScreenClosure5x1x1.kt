/*
 * Renders two tabs, for indexes 0 and 1, from the FriendsUiState held in the State. A tab shows as
 * selected when selectedTab equals its index, and a tap calls setSelectedTab with that index.
 */
package com.raldano.management.ui.screens.friends

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class FriendsScreenFriendsScreenClosure5x1x1(
  private val uiStateDelegate: State<FriendsUiState>,
  private val viewModel: FriendsViewModel
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Each label appends its list's size in parentheses, so three following entries show (3).
    Tab(
        selected = uiStateDelegate.value.selectedTab == 0,
        onClick = { viewModel.setSelectedTab(0) },
        text = { Text("\u5173\u6ce8 (${uiStateDelegate.value.following.size})") }
    )
    Tab(
        selected = uiStateDelegate.value.selectedTab == 1,
        onClick = { viewModel.setSelectedTab(1) },
        text = { Text("\u7c89\u4e1d (${uiStateDelegate.value.followers.size})") }
    )
  }
}
