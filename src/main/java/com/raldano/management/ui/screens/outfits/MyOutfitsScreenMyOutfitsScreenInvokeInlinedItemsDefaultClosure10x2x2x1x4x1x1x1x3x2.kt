package com.raldano.management.ui.screens.outfits

// Maps a lazy list index to the key of the item at that position.
class MyOutfitsScreenMyOutfitsScreenInvokeInlinedItemsDefaultClosure10x2x2x1x4x1x1x1x3x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index falls outside items; the key function decides
     * the key's value and uniqueness.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
