/*
 * Sort-key selector that maps an item to its recommendationOutfitDisplayRank() value as a
 * Comparable key for ordering items.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.RecommendationItem

internal object ClothingRecommendationsScreenOutfitCardSortedItemsClosure1x1x1 : (RecommendationItem) -> Comparable<*> {

    override fun invoke(item: RecommendationItem): Comparable<*> {
        return item.recommendationOutfitDisplayRank()
    }
}
