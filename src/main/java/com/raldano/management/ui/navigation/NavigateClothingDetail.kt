/*
 * Navigates to clothing_detail with the id appended, single-top; for example, 42 gives
 * clothing_detail/42.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateClothingDetail(private val navController: NavController) : Function1<Int, Unit> {
    override fun invoke(clothingId: Int) {
        navController.navigate("clothing_detail/$clothingId", ClothingDetailSingleTop)
    }
}
