/*
 * Callback that goes back by popping the NavHostController's current entry.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavHostController

internal class AppNavigationAppNavigationClosure5x1x18x1(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
