/*
 * Click handler that asks the view model to toggle the like on the held post, by id.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.Post

internal class ToggleLikeAction(private val viewModel: UserPostsViewModel, private val post: Post) : Function0<Unit> {
    override fun invoke() {
        viewModel.toggleLike(post.id)
    }
}
