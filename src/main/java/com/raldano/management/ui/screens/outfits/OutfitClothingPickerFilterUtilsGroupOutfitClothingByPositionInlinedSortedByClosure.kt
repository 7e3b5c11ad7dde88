/*
 * Compares outfit clothing entries by displayOrder, ascending. Entries with equal values compare
 * as zero.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.OutfitClothing
import kotlin.comparisons.compareValues

class OutfitClothingPickerFilterUtilsGroupOutfitClothingByPositionInlinedSortedByClosure : Comparator<OutfitClothing> {
    override fun compare(a: OutfitClothing, b: OutfitClothing) =
        compareValues(a.displayOrder, b.displayOrder)
}
