/*
 * Navigates to clothing_detail with the id appended, using single-top options; for example, id 5
 * gives clothing_detail/5.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateClothingDetailById(private val navController: NavController) : Function1<Int, Unit> {
    override fun invoke(id: Int) {
        navController.navigate("clothing_detail/$id", ClothingDetailByIdSingleTop)
    }
}
