/*
 * Navigates to post_detail with the post id appended, single-top; for example, 3 gives
 * post_detail/3.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigatePostDetail(private val navController: NavController) : Function1<Int, Unit> {
    override fun invoke(postId: Int) {
        navController.navigate("post_detail/$postId", PostDetailSingleTop)
    }
}
