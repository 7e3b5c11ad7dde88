/*
 * Navigates to "user_posts" with the user id as a path segment, so 12 gives "user_posts/12",
 * launched single-top.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToUserPosts(private val navController: NavController) : (Int) -> Unit {
    override fun invoke(userId: Int) {
        navController.navigate("user_posts/$userId", UserPostsOptions)
    }
}
