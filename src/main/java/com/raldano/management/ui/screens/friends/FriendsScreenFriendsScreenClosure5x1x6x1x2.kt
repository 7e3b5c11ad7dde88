/*
 * A callback bound to one follower entry; invoking it asks the view model to unfollow that userId.
 */
package com.raldano.management.ui.screens.friends

import com.raldano.management.data.model.FollowerItem

internal class FriendsScreenFriendsScreenClosure5x1x6x1x2(
  private val viewModel: FriendsViewModel,
  private val item: FollowerItem
) : Function0<Unit> {
  override fun invoke() {
    viewModel.unfollow(item.userId)
  }
}
