/*
 * Navigates to the wardrobe route using default options, since no options builder is passed to
 * navigate.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateWardrobe(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("wardrobe")
    }
}
