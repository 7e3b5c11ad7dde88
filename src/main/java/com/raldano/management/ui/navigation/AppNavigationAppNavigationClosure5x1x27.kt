/*
 * Returns a destination content lambda that shows MainScreen and forwards the controller, the
 * route string and the trigger's current count.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Passing the MutableState rather than an Int lets each composition read the latest value, not one
 * frozen when the lambda was built.
 */
internal fun AppNavigationAppNavigationClosure5x1x27(
    navController: NavHostController,
    currentRoute: String,
    clothingRefreshTrigger: MutableState<Int>
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    MainScreen(
        navController = navController,
        currentRoute = currentRoute,
        clothingRefreshTrigger = clothingRefreshTrigger.value
    )
}
