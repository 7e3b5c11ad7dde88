/*
 * Returns a callback that opens the clothing detail route for an id, e.g. 5 becomes
 * "clothing_detail/5".
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal fun addOutfitOnClothingDetailClick(navController: NavController): (Int) -> Unit = { clothingId ->
    navController.navigate("clothing_detail/$clothingId", addOutfitSingleTopOptions)
}
