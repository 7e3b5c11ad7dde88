/*
 * Returns a callback that opens the analytics route for a wardrobe id, e.g. 2 becomes
 * "wardrobe_analytics/2".
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal fun clothingDetailOnViewWardrobeAnalytics(navController: NavController): (Int) -> Unit = { wardrobeId ->
    navController.navigate("wardrobe_analytics/$wardrobeId", wardrobeAnalyticsNavOptions)
}
