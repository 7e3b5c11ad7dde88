/*
 * Compose destination content that shows UploadProgressScreen, going back by popping the stack and
 * opening the clothing edit route for the id the screen reports.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.clothing.UploadProgressScreen

internal class AppNavigationAppNavigationClosure5x1x10(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        UploadProgressScreen(
            onNavigateBack = { navController.popBackStack() },
            onNavigateToClothingEdit = { id ->
                navController.navigate("clothing_edit/$id") {
                    // If that same destination is already on top of the stack, it is reused rather
                    // than stacked again.
                    launchSingleTop = true
                }
            }
        )
    }
}
