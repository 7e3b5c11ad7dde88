/*
 * Forwards a compare toggle for one captured clothing item to onCompareToggle, passing only that
 * item's id.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

internal class ClothingListScreenClothingGridViewClosure4x1x2x2(
    private val onCompareToggle: (Int) -> Unit,
    private val clothing: Clothing
) : Function0<Unit> {
    override fun invoke() {
        onCompareToggle(clothing.id)
    }
}
