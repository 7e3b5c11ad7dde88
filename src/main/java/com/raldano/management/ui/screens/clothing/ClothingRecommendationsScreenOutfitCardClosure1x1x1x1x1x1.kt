/*
 * Click handler for one recommended item; invoking it passes that item's id to the supplied
 * onItemClick callback.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.RecommendationItem

internal class ClothingRecommendationsScreenOutfitCardClosure1x1x1x1x1x1(
    private val onItemClick: (Int) -> Unit,
    private val item: RecommendationItem
) : () -> Unit {

    override fun invoke() {
        onItemClick(item.id)
    }
}
