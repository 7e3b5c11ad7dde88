/*
 * Orders clothing by the position found in orderMap for each id. An id missing from the map counts
 * as position 0.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.Clothing
import kotlin.comparisons.compareValues

class OutfitClothingPickerFilterUtilsBuildNineGridDisplayInlinedSortedByClosure2(
    private val orderMap: Map<Int, Int>
) : Comparator<Clothing> {
    override fun compare(a: Clothing, b: Clothing): Int {
        val ao = orderMap[a.id] ?: 0
        val bo = orderMap[b.id] ?: 0
        return compareValues(ao, bo)
    }
}
