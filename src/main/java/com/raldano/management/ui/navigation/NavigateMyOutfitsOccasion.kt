/*
 * Navigates to my_outfits_occasion with the occasion appended as a path segment, single-top.
 */
package com.raldano.management.ui.navigation

import androidx.navigation.NavController

internal class NavigateMyOutfitsOccasion(private val navController: NavController) : Function1<String?, Unit> {
    override fun invoke(occasion: String?) {
        // A null occasion becomes the literal all, giving my_outfits_occasion/all; any other value
        // is inserted as given.
        val encoded = occasion ?: "all"
        navController.navigate("my_outfits_occasion/$encoded", MyOutfitsSingleTop)
    }
}
