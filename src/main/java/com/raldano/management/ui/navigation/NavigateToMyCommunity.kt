/*
 * Navigates to the fixed "my_community" route, which takes no arguments, and applies
 * MyCommunityOptions for single-top launch.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToMyCommunity(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("my_community", MyCommunityOptions)
    }
}
