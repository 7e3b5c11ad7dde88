/*
 * Produces the wardrobe analytics destination body. It reads the wardrobe id from the entry's
 * string arguments and shows WardrobeAnalyticsScreen, whose back action pops the stack.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.wardrobe.WardrobeAnalyticsScreen

/**
 * For example, an argument of "12" gives 12, while "abc" gives 0.
 */
internal fun AppNavigationAppNavigationClosure5x1x28(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // Missing or non-numeric id falls back to 0
    val wardrobeId = backStackEntry.arguments?.getString("wardrobe_id")?.toIntOrNull() ?: 0
    WardrobeAnalyticsScreen(
        wardrobeId = wardrobeId,
        onNavigateBack = {
            navController.popBackStack()
        }
    )
}
