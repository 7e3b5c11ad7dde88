/*
 * Compose destination content for the login route that shows LoginScreen and turns its two
 * callbacks into navigation.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.login.LoginScreen

internal class AppNavigationAppNavigationClosure5x1x1(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        LoginScreen(
            onLoginSuccess = {
                navController.navigate("home") {
                    // Popping up to and including login removes that screen from the back stack,
                    // so Back from home cannot return to it.
                    popUpTo("login") { inclusive = true }
                }
            },
            onNavigateToRegister = { navController.navigate("register") }
        )
    }
}
