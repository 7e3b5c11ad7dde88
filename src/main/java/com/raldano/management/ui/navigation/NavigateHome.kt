/*
 * Navigates to the home route, and does not push a second copy when home is already on top.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateHome(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("home", HomeSingleTop)
    }
}
