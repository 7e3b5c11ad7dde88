/*
 * Navigates to the create_outfit route with single-top options, so repeated taps reuse the screen
 * on top.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateCreateOutfit(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("create_outfit", CreateOutfitSingleTop)
    }
}
