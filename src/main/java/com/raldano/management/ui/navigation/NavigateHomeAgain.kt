/*
 * Navigates to the home route with single-top options, reusing home when it is already on top.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateHomeAgain(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("home", HomeAgainSingleTop)
    }
}
