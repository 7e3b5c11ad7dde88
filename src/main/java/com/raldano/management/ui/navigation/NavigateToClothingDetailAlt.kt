/*
 * Navigates to the same "clothing_detail/{id}" route as NavigateToClothingDetail, so 4 gives
 * "clothing_detail/4", but applies ClothingDetailOptionsAlt.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToClothingDetailAlt(private val navController: NavController) : (Int) -> Unit {
    override fun invoke(clothingId: Int) {
        navController.navigate("clothing_detail/$clothingId", ClothingDetailOptionsAlt)
    }
}
