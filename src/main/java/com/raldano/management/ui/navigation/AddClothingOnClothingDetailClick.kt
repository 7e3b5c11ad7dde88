/*
 * Returns a callback that opens the clothing detail route for an id, e.g. 7 becomes
 * "clothing_detail/7".
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal fun addClothingOnClothingDetailClick(navController: NavController): (Int) -> Unit = { clothingId ->
    navController.navigate("clothing_detail/$clothingId", addClothingSingleTopOptions)
}
