/*
 * Forwards a select toggle for one captured clothing item to onSelectToggle, passing only that
 * item's id.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

internal class ClothingListScreenClothingGridViewClosure4x1x2x3(
    private val onSelectToggle: (Int) -> Unit,
    private val clothing: Clothing
) : Function0<Unit> {
    override fun invoke() {
        onSelectToggle(clothing.id)
    }
}
