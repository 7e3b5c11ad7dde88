/*
 * Invoking it forwards post.id to onNavigateToPostDetail, just like NavigateToPostDetailAction.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.Post

internal class OpenPostDetailAction(private val onNavigateToPostDetail: Function1<Int, Unit>, private val post: Post) : Function0<Unit> {
    override fun invoke() {
        onNavigateToPostDetail(post.id)
    }
}
