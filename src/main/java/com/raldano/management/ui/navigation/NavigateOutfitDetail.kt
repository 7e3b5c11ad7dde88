/*
 * Navigates to outfit_detail with the outfit id appended, single-top; for example, 7 gives
 * outfit_detail/7.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateOutfitDetail(private val navController: NavController) : Function1<Int, Unit> {
    override fun invoke(outfitId: Int) {
        navController.navigate("outfit_detail/$outfitId", OutfitDetailSingleTop)
    }
}
