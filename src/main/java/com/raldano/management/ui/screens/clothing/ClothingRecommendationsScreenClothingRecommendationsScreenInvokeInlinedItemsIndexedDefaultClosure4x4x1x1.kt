/*
 * Turns a two-argument key function into a per-index one by passing the index and the item at that
 * index. An index outside the list makes List.get throw.
 */
package com.raldano.management.ui.screens.clothing

class ClothingRecommendationsScreenClothingRecommendationsScreenInvokeInlinedItemsIndexedDefaultClosure4x4x1x1(
    private val key: Function2<Int, Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(index, items.get(index))
    }
}
