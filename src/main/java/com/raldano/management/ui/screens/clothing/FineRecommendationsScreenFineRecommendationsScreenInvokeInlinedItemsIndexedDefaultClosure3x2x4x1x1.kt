/*
 * Adapts an (index, outfit) key function to an index-only one by looking up the outfit at that
 * index in the captured list.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.RecommendationOutfit

class FineRecommendationsScreenFineRecommendationsScreenInvokeInlinedItemsIndexedDefaultClosure3x2x4x1x1(
    private val key: (Int, RecommendationOutfit) -> Any,
    private val items: List<RecommendationOutfit>
) : (Int) -> Any {
    /**
     * An index outside the list bounds throws from the list lookup.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
