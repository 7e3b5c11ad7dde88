/*
 * Adds the current followers to a lazy list, one FollowItemCard per follower, filled from that
 * follower's fields. Each card gets two click handlers that are built from the view model and that
 * same follower.
 */
package com.raldano.management.ui.screens.friends

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

internal class FriendsScreenFriendsScreenClosure5x1x6(
    private val uiState: State<FriendsUiState>,
    private val viewModel: FriendsViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        // Reads the state each time this runs, so the rows match the followers held at that
        // moment; an empty list adds no rows.
        val items = uiState.value.followers
        // Each card shows exactly one button, because the two flags are opposites: a follower with
        // isFollowing true gets only the unfollow button.
        it.items(
            items = items
        ) { item ->
            FollowItemCard(
                userId = item.userId,
                username = item.username,
                nickname = item.nickname,
                avatar = item.avatar,
                createdAt = item.createdAt,
                showFollowButton = !item.isFollowing,
                showUnfollowButton = item.isFollowing,
                onFollowClick = FriendsScreenFriendsScreenClosure5x1x6x1x1(
                    viewModel,
                    item
                ),
                onUnfollowClick = FriendsScreenFriendsScreenClosure5x1x6x1x2(
                    viewModel,
                    item
                )
            )
        }
    }
}
