package com.raldano.management.ui.screens.wardrobe

/**
 * Default contentType for grid items: always null.
 */
object WardrobeScreenWardrobeScreenInvokeInlinedItemsDefaultClosure40x5x1x4x1x1 : (Any?) -> Any? {
    /**
     * Null puts every item in one shared content type for reuse.
     */
    override fun invoke(item: Any?): Nothing? = null
}
