/*
 * Shows MainScreen for this destination without using the entry. It forwards the controller, the
 * route captured at construction and the refresh counter's current value.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class AppNavigationAppNavigationClosure5x1x15(
    private val navController: NavHostController,
    private val currentRoute: String?,
    private val clothingRefreshTrigger: MutableState<Int>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The trigger is read live through .value, so incrementing it recomposes MainScreen.
        // currentRoute changes only when a new instance is built.
        MainScreen(
            navController = navController,
            currentRoute = currentRoute,
            clothingRefreshTrigger = clothingRefreshTrigger.value,
        )
    }
}
