/*
 * Produces the destination body for one position inside a wardrobe. It parses the wardrobe id and
 * position from the entry's string arguments, then wires each callback of WardrobePositionScreen
 * to a navigation call on the shared controller.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.wardrobe.WardrobePositionScreen

/**
 * A missing position argument defaults to "top"; any present string is passed through unchecked.
 */
internal fun AppNavigationAppNavigationClosure5x1x29(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // Missing or non-numeric id falls back to 0
    val wardrobeId = backStackEntry.arguments?.getString("wardrobe_id")?.toIntOrNull() ?: 0
    val position = backStackEntry.arguments?.getString("position") ?: "top"
    WardrobePositionScreen(
        wardrobeId = wardrobeId,
        position = position,
        onNavigateBack = {
            navController.popBackStack()
        },
        onNavigateToDetail = { clothingId ->
            navController.navigate("clothing_detail/${clothingId}")
        },
        onNavigateToCompare = { ids ->
            navController.navigate("clothing_compare/${ids.joinToString(",")}") {
                // Ids are joined with commas into one path segment, so [3, 7] becomes
                // clothing_compare/3,7. Single-top avoids stacking a second copy when that
                // destination is already on top.
                this.launchSingleTop = true
            }
        },
        onNavigateToBatchUpload = {
            navController.navigate("batch_upload") {
                launchSingleTop = true
            }
        },
        onNavigateToUploadProgress = {
            navController.navigate("upload_progress") {
                launchSingleTop = true
            }
        }
    )
}
