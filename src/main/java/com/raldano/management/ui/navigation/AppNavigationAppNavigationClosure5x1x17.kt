/*
 * Shows the outfit occasion screen, turning the "occasion" argument into an optional filter and
 * opening outfit details through the NavHostController.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.outfits.OutfitOccasionScreen

internal class AppNavigationAppNavigationClosure5x1x17(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // An absent argument defaults to "all", and "all" is then passed as null, so both cases
        // reach the screen as no occasion filter.
        val occasion = backStackEntry.arguments?.getString("occasion") ?: "all"
        // launchSingleTop stops a second copy of the same detail route from stacking when that
        // route is already on top, for example after a double tap.
        OutfitOccasionScreen(
            occasion = if (occasion == "all") null else occasion,
            onBackClick = { navController.popBackStack() },
            onOutfitClick = { clickedId ->
                navController.navigate("outfit_detail/$clickedId") { launchSingleTop = true }
            },
        )
    }
}
