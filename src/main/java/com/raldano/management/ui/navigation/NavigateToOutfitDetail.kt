/*
 * Navigates to the "outfit_detail" route with the outfit id as a path segment, so an id of 5 gives
 * "outfit_detail/5".
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToOutfitDetail(private val navController: NavController) : (Int) -> Unit {
    override fun invoke(outfitId: Int) {
        navController.navigate("outfit_detail/$outfitId", outfitDetailSingleTopOptions)
    }
}
