/*
 * Forwards a click on one captured clothing item to onItemClick, passing only that item's id.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

internal class ClothingListScreenClothingGridViewClosure4x1x2x1(
    private val onItemClick: (Int) -> Unit,
    private val clothing: Clothing
) : Function0<Unit> {
    override fun invoke() {
        onItemClick(clothing.id)
    }
}
