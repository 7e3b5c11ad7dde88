/*
 * Renders the main screen for this destination. It passes on the controller, the route string
 * fixed at construction and the current refresh counter.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class AppNavigationAppNavigationClosure5x1x20(private val navController: NavHostController, private val currentRoute: String, private val clothingRefreshTrigger: MutableState<Int>) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Reading clothingRefreshTrigger.value here subscribes this composable to that state, so
        // each change to the counter recomposes MainScreen with the new number. currentRoute stays
        // fixed.
        MainScreen(navController = navController, currentRoute = currentRoute, clothingRefreshTrigger = clothingRefreshTrigger.value)
    }
}
