/*
 * Handles a tap on one outfit item by first closing the sheet and then passing the item's clothing
 * on.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.OutfitClothing

internal class OutfitDetailItemClick(
    private val onDismiss: () -> Unit,
    private val onClothingClick: (Clothing) -> Unit,
    private val item: OutfitClothing
) : () -> Unit {
    override fun invoke() {
        // Dismissal runs first, so the click handler acts only after the close has been requested.
        onDismiss()
        onClothingClick(item.clothing)
    }
}
