/*
 * Navigates to the "home" route through HomeOptions, the same route that NavigateToHomeTab also
 * targets.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToHome(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("home", HomeOptions)
    }
}
