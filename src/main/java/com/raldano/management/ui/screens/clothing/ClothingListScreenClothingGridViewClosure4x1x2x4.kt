/*
 * Forwards a recommend click for one captured clothing item to onRecommendClick, passing only that
 * item's id.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

internal class ClothingListScreenClothingGridViewClosure4x1x2x4(
    private val onRecommendClick: (Int) -> Unit,
    private val clothing: Clothing
) : Function0<Unit> {
    override fun invoke() {
        onRecommendClick(clothing.id)
    }
}
