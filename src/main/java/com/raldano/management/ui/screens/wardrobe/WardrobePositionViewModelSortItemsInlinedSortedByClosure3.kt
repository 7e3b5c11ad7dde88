package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.WardrobeClothing

/**
 * Orders wardrobe items by clothing creation time, ascending; a missing time counts as empty.
 */
class WardrobePositionViewModelSortItemsInlinedSortedByClosure3<T> : Comparator<T> {
    /**
     * Times compare as strings, so this is chronological only if every created_time shares one
     * sortable format.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        (a as WardrobeClothing).clothing?.created_time.orEmpty(),
        (b as WardrobeClothing).clothing?.created_time.orEmpty()
    )
}
