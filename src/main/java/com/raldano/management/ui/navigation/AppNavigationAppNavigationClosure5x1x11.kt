/*
 * Compose destination content that reads a comma-separated ids argument, parses it into integers
 * and shows ClothingCompareScreen with a back action that pops the stack.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.raldano.management.ui.screens.clothing.ClothingCompareScreen

internal class AppNavigationAppNavigationClosure5x1x11(private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing argument becomes an empty string.
        val ids = backStackEntry.arguments?.getString("ids") ?: ""
        // Parts that are not integers are dropped, so "3,x,12" gives [3, 12]. An empty string
        // gives [""], whose single part also fails, so the list is empty.
        val idList = ids.split(",").mapNotNull { part -> part.toIntOrNull() }
        ClothingCompareScreen(
            clothingIds = idList,
            onNavigateBack = { navController.popBackStack() }
        )
    }
}
