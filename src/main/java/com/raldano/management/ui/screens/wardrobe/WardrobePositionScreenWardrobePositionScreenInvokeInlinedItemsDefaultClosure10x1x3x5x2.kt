/*
 * Turns an index into a key by applying key to the element of items at that index. An out-of-range
 * index throws.
 */
package com.raldano.management.ui.screens.wardrobe

class WardrobePositionScreenWardrobePositionScreenInvokeInlinedItemsDefaultClosure10x1x3x5x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any {
        return key.invoke(items.get(i))
    }
}
