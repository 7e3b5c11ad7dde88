/*
 * Shows the fine recommendations screen for one back-stack entry, passing the parsed "id" argument
 * and routing back and detail actions through the NavHostController.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.clothing.FineRecommendationsScreen

internal class AppNavigationAppNavigationClosure5x1x13(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The argument "12" yields 12, while an absent or non-numeric value yields 0.
        val id = backStackEntry.arguments?.getString("id")?.toIntOrNull() ?: 0
        // Detail navigation pushes "clothing_detail/<id>" on top of this entry without popping it
        // first.
        FineRecommendationsScreen(
            clothingId = id,
            onNavigateBack = { navController.popBackStack() },
            onNavigateToDetail = { clickedId -> navController.navigate("clothing_detail/$clickedId") },
        )
    }
}
