/*
 * Opens "wardrobe" with the id as query argument "wardrobe", so 3 gives "wardrobe?wardrobe=3",
 * using WardrobeOptions.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToWardrobe(private val navController: NavController) : (Int) -> Unit {
    override fun invoke(wardrobeId: Int) {
        navController.navigate("wardrobe?wardrobe=$wardrobeId", WardrobeOptions)
    }
}
