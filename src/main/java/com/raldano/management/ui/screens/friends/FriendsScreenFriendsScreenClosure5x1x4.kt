/*
 * Fills a lazy list with one FollowItemCard for each entry in the current following list. Each
 * card's final action unfollows that entry's userId through the view model.
 */
package com.raldano.management.ui.screens.friends

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

internal class FriendsScreenFriendsScreenClosure5x1x4(
  private val uiStateDelegate: State<FriendsUiState>,
  private val viewModel: FriendsViewModel
) : Function1<LazyListScope, Unit> {
  override fun invoke(lazyListScope: LazyListScope) {
    val items = uiStateDelegate.value.following
    // No key is given, so Compose tracks each item by its position in the list.
    lazyListScope.items(items) { item ->
      FollowItemCard(
          item.userId, item.username, item.nickname, item.avatar, item.createdAt,
          false, true, {}, { viewModel.unfollow(item.userId) }
      )
    }
  }
}
