/*
 * Shows the clothing recommendations screen for one back-stack entry, taking the numeric "id"
 * argument and sending the screen's back, item and select actions through the shared
 * NavHostController.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.clothing.ClothingRecommendationsScreen

internal class AppNavigationAppNavigationClosure5x1x12(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // A missing or non-numeric "id", such as "abc", becomes 0 instead of throwing.
        val id = backStackEntry.arguments?.getString("id")?.toIntOrNull() ?: 0
        // Item clicks push "clothing_detail/<id>", select clicks push "fine_recommendations/<id>",
        // and back pops the current entry.
        ClothingRecommendationsScreen(
            clothingId = id,
            onBackClick = { navController.popBackStack() },
            onItemClick = { clickedId -> navController.navigate("clothing_detail/$clickedId") },
            onSelectClick = { clickedId -> navController.navigate("fine_recommendations/$clickedId") },
        )
    }
}
