/*
 * Maps a Clothing to its id, so each grid entry is keyed by its item's id.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

internal object ClothingListScreenClothingGridViewClosure4x1x1 : Function1<Clothing, Any> {
    override fun invoke(clothing: Clothing): Any {
        return clothing.id
    }
}
