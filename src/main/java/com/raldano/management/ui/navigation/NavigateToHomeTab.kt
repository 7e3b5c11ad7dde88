/*
 * Navigates to the "home" route with HomeTabOptions, the same route NavigateToHome targets with
 * its own options.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToHomeTab(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("home", HomeTabOptions)
    }
}
