/*
 * Opens "my_outfits" with the outfit id as the query argument "outfit", so 7 gives
 * "my_outfits?outfit=7", launched single-top.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToMyOutfits(private val navController: NavController) : (Int) -> Unit {
    override fun invoke(outfitId: Int) {
        navController.navigate("my_outfits?outfit=$outfitId", MyOutfitsOptions)
    }
}
