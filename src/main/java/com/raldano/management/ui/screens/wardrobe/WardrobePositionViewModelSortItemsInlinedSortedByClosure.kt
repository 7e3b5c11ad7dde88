package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.WardrobeClothing

/**
 * Orders wardrobe items by wear count ascending; items without clothing count as 0.
 */
class WardrobePositionViewModelSortItemsInlinedSortedByClosure : Comparator<WardrobeClothing> {
    override fun compare(o1: WardrobeClothing, o2: WardrobeClothing): Int {
        val w1 = o1.clothing?.wear_count ?: 0
        val w2 = o2.clothing?.wear_count ?: 0
        return when {
            // Equal wear counts return 0, so sortedBy keeps their original relative order.
            w1 == w2 -> 0
            w1 < w2 -> -1
            else -> 1
        }
    }
}
