/*
 * Maps a list index to the key of the item at that position.
 */
package com.raldano.management.ui.screens.outfits

class MyOutfitsScreenOutfitOccasionScreenInvokeInlinedItemsDefaultClosure4x2x1x3x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
