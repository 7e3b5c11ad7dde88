/*
 * Adapts a per-item key function to the index-based key signature that lazy list items expects.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.SceneRecommendationOutfit

/** items 的 key 函数：按下标取出条目后委托给 [key]。 */
class CreateOutfitScreenCreateOutfitScreenInvokeInlinedItemsDefaultClosure18x1x1x2(
    private val key: (Any?) -> Any,
    private val items: List<SceneRecommendationOutfit>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items makes the list lookup throw.
        return key(items[index])
    }
}
