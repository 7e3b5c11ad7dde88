/*
 * Callable that pops the controller's back stack once when invoked, returning to the previous
 * destination.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavHostController

internal class AppNavigationAppNavigationClosure5x1x3x1(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
