/*
 * Renders the outfit-creation destination and connects its back, save and clothing-detail
 * callbacks to the shared NavHostController.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.outfits.CreateOutfitScreen

internal class AppNavigationAppNavigationClosure5x1x18(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The back and save handlers are separate objects built around the same controller. The
        // clothing-detail handler builds its route from the clicked id, so id 7 gives
        // clothing_detail/7.
        CreateOutfitScreen(onBackClick = AppNavigationAppNavigationClosure5x1x18x1(navController),
            onSaveSuccess = AppNavigationAppNavigationClosure5x1x18x2(navController),
            onNavigateToClothingDetail = { clothingId ->
            navController.navigate("clothing_detail/$clothingId") {
                // Single-top stops a repeated tap from stacking a duplicate detail entry while
                // that route is already on top.
                launchSingleTop = true
            }
        })
    }
}
