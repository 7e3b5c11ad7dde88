/*
 * Callable that pushes prompt_settings onto the controller's back stack on every call, without
 * single-top or pop options.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavHostController

internal class AppNavigationAppNavigationClosure5x1x3x3(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("prompt_settings")
    }
}
