/*
 * Builds a list item key from the clothing id and its position, e.g. id 7 at index 3 gives "7_3".
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.Clothing

internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x4x1x1(
    private val pickerList: List<Clothing>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = "${pickerList[index].id}_$index"
}
