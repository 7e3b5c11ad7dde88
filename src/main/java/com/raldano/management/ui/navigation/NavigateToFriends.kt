/*
 * Navigates to the argument-free "friends" route and applies FriendsOptions, so repeat calls do
 * not stack copies.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToFriends(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("friends", FriendsOptions)
    }
}
