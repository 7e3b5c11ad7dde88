/*
 * Navigates to "clothing_detail" with the clothing id as a path segment, so 4 gives
 * "clothing_detail/4", using ClothingDetailOptions.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateToClothingDetail(private val navController: NavController) : (Int) -> Unit {
    override fun invoke(clothingId: Int) {
        navController.navigate("clothing_detail/$clothingId", ClothingDetailOptions)
    }
}
