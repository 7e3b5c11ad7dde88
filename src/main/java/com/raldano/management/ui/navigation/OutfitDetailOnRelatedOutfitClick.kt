/*
 * Returns a callback that opens the detail route of a related outfit, e.g. id 9 gives
 * "outfit_detail/9".
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal fun outfitDetailOnRelatedOutfitClick(navController: NavController): (Int) -> Unit = { relatedOutfitId ->
    navController.navigate("outfit_detail/$relatedOutfitId", outfitDetailSingleTopOptions)
}
