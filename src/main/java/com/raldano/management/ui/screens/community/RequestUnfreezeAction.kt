/*
 * Callback that asks the view model to request an unfreeze of this postId.
 */
package com.raldano.management.ui.screens.community

private class RequestUnfreezeAction(
    private val viewModel: PostDetailViewModel,
    private val postId: Int
) : () -> Unit {
    override fun invoke() = viewModel.requestPostUnfreeze(postId)
}
