/*
 * Accepts any item, including null, and returns null every time.
 */
package com.raldano.management.ui.screens.community

// Default content type of the lazy items: no content type for any item.
public object OutfitDetailItemsContentTypeDefault : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
