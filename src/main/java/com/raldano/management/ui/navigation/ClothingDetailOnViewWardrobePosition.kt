/*
 * Returns a callback that builds a route from a wardrobe id and position, e.g. 2 and "top" give
 * "wardrobe_position/2/top".
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal fun clothingDetailOnViewWardrobePosition(navController: NavController): (Int, String) -> Unit = { wardrobeId, position ->
    navController.navigate("wardrobe_position/$wardrobeId/$position", wardrobePositionNavOptions)
}
