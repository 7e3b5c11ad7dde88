/*
 * Callback that swaps the current destination for the outfit detail of the clicked id.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavHostController

internal class AppNavigationAppNavigationClosure5x1x18x2(
    private val navController: NavHostController,
) : (Int) -> Unit {
    override fun invoke(clickedId: Int) {
        // Popping first lets "outfit_detail/7" replace this entry rather than stack above it.
        navController.popBackStack()
        navController.navigate("outfit_detail/$clickedId") { launchSingleTop = true }
    }
}
