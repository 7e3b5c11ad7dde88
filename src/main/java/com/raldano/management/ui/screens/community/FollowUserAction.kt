/*
 * Click handler that asks the view model to follow targetUser, passing only its id.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.User

internal class FollowUserAction(private val viewModel: UserPostsViewModel, private val targetUser: User) : Function0<Unit> {
    override fun invoke() {
        viewModel.followUser(targetUser.id)
    }
}
