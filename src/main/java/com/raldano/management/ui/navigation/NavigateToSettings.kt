/*
 * Navigates to "settings" with default options; unlike its sibling handlers, it sets no single-top
 * flag.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToSettings(private val navController: NavController) : () -> Unit {
    override fun invoke() = navController.navigate("settings")
}
