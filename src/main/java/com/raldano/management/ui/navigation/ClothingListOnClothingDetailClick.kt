/*
 * Returns a callback that opens the clothing detail route for an id, e.g. 4 becomes
 * "clothing_detail/4".
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal fun clothingListOnClothingDetailClick(navController: NavController): (Int) -> Unit = { clothingId ->
    navController.navigate("clothing_detail/$clothingId", clothingListSingleTopOptions)
}
