/*
 * Click handler that passes the held post's id to the navigation callback to open its detail.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.Post

internal class NavigateToPostDetailAction(private val onNavigateToPostDetail: Function1<Int, Unit>, private val post: Post) : Function0<Unit> {
    override fun invoke() {
        onNavigateToPostDetail(post.id)
    }
}
