/*
 * Compares outfit clothing entries by displayOrder, so a sort puts lower values first.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.OutfitClothing
import kotlin.comparisons.compareValues

class OutfitClothingPickerFilterUtilsBuildNineGridDisplayInlinedSortedByClosure : Comparator<OutfitClothing> {
    override fun compare(a: OutfitClothing, b: OutfitClothing) =
        compareValues(a.displayOrder, b.displayOrder)
}
