/*
 * Returns a Clothing's id typed as Any, matching the (Clothing) -> Any signature.
 */
package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.Clothing

internal object WardrobeScreenWardrobeScreenClosure40x5x1x4x1x1 : (Clothing) -> Any {
    override fun invoke(clothing: Clothing): Any = clothing.id
}
