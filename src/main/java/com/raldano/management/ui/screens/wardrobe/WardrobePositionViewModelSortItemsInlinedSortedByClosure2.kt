package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.WardrobeClothing

/**
 * Orders wardrobe items by clothing category, case-insensitively; a missing category counts as empty.
 */
class WardrobePositionViewModelSortItemsInlinedSortedByClosure2<T> : Comparator<T> {
    /**
     * The unchecked cast throws ClassCastException if T is not WardrobeClothing; lowercasing makes
     * "Coat" and "coat" compare equal.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        (a as WardrobeClothing).clothing?.category.orEmpty().lowercase(),
        (b as WardrobeClothing).clothing?.category.orEmpty().lowercase()
    )
}
