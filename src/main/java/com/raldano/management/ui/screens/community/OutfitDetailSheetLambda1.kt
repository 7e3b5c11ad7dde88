/*
 * Supplies a clothing-click callback that ignores the clicked item.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.Clothing

internal object OutfitDetailSheetLambda1 : (Clothing) -> Unit {
    override fun invoke(clothing: Clothing) = Unit
}
