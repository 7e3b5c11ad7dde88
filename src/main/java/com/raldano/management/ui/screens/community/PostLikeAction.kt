/*
 * Click callback that asks the view model to toggle the like on this postId.
 */
package com.raldano.management.ui.screens.community

private class PostLikeAction(
    private val viewModel: PostDetailViewModel,
    private val postId: Int
) : () -> Unit {
    override fun invoke() = viewModel.toggleLike(postId)
}
