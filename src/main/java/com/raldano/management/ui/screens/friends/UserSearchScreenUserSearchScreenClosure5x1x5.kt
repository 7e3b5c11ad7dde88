/*
 * Fills a lazy list with one follow card per searched user, and binds each card's follow and
 * unfollow actions to the view model with that user's id.
 */
package com.raldano.management.ui.screens.friends

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

// Lambda lógico de contenido del LazyColumn
internal class UserSearchScreenUserSearchScreenClosure5x1x5(
    private val uiState: State<com.raldano.management.ui.screens.friends.UserSearchUiState>,
    private val viewModel: UserSearchViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val users = uiState.value.users
        val model = viewModel
        // The card gets the follow flag twice, first inverted and then as is, so a followed user
        // passes false, then true.
        lazyColumn.items(users) { user ->
            FollowItemCard(
                user.id, user.username, user.nickname, user.avatar, user.created_at,
                !user.is_following, user.is_following,
                { model.follow(user.id) }, { model.unfollow(user.id) }
            )
        }
    }
}
