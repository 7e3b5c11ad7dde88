/*
 * Returns a callback that opens the detail route of a related clothing item, e.g. id 3 gives
 * "clothing_detail/3".
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal fun clothingDetailOnClothingDetailClick(navController: NavController): (Int) -> Unit = { relatedClothingId ->
    navController.navigate("clothing_detail/$relatedClothingId", clothingDetailSingleTopOptions)
}
