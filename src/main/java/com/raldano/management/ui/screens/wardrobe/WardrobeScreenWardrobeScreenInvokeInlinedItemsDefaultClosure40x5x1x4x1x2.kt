/*
 * Maps a grid index to a key by applying key to items[index]; an index outside items throws.
 */
package com.raldano.management.ui.screens.wardrobe

/**
 * Key lambda for LazyGrid items.
 */
class WardrobeScreenWardrobeScreenInvokeInlinedItemsDefaultClosure40x5x1x4x1x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
