/*
 * Navigates to the smart_outfit route with default options, since no options builder is passed to
 * navigate.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateSmartOutfit(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("smart_outfit")
    }
}
