/*
 * Turns a per-item contentType function into a per-index one by reading items[index]; null results
 * pass through unchanged.
 */
package com.raldano.management.ui.screens.wardrobe

/**
 * ContentType lambda for LazyGrid items.
 */
class WardrobeScreenWardrobeScreenInvokeInlinedItemsDefaultClosure40x5x1x4x1x4(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
