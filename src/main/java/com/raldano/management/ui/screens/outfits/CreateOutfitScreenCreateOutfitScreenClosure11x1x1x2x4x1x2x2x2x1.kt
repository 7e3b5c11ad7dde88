/*
 * Forwards a tap to the navigation callback with the id of the clothing item held by this object.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.Clothing

internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x4x1x2x2x2x1(
    private val onNavigateToClothingDetail: (Int) -> Unit,
    private val clothing: Clothing
) : () -> Unit {
    override fun invoke() {
        onNavigateToClothingDetail(clothing.id)
    }
}
