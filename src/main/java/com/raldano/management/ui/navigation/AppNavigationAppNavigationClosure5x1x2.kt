/*
 * Hosts the registration screen and sends its two outcomes through the shared controller.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.login.RegisterScreen

internal class AppNavigationAppNavigationClosure5x1x2(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Going to login pops this entry. It returns to whatever lies below register and does not
        // push a new login entry.
        RegisterScreen(onRegisterSuccess = {
            navController.navigate("home") {
                // Removing register and the entries above it means pressing back from home cannot
                // reopen the form.
                popUpTo("register") { inclusive = true }
            }
        }, onNavigateToLogin = {
            navController.popBackStack()
        })
    }
}
