/*
 * When invoked, navigates to login and removes home, plus everything above it, from the back
 * stack.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavHostController

internal class AppNavigationAppNavigationClosure5x1x3x2(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("login") {
            popUpTo("home") { inclusive = true }
        }
    }
}
