/*
 * Shows MainScreen for this destination and ignores the back-stack entry. It passes on the
 * controller, the route captured when this object was built, and the current value of the refresh
 * counter.
 */
package com.raldano.management.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class AppNavigationAppNavigationClosure5x1x14(
    private val navController: NavHostController,
    private val currentRoute: String?,
    private val clothingRefreshTrigger: MutableState<Int>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Reading clothingRefreshTrigger.value here subscribes this composable to that state, so
        // changing the counter recomposes MainScreen. currentRoute stays fixed for this instance.
        MainScreen(
            navController = navController,
            currentRoute = currentRoute,
            clothingRefreshTrigger = clothingRefreshTrigger.value,
        )
    }
}
