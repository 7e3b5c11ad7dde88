/*
 * Builds a list key from the item id and its position, so id 7 at index 2 gives "7_2" and repeated
 * ids stay distinct.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.Clothing

/** 衣物条目 key：id_下标 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x9x1x1(
    private val filteredList: List<Clothing>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = "${filteredList[index].id}_$index"
}
