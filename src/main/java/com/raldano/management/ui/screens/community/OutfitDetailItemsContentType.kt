/*
 * Adapts a content-type function that works on items so that it can be looked up by index in a
 * fixed list of outfit items.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.OutfitClothing

public class OutfitDetailItemsContentType(
    private val contentType: (OutfitClothing) -> Any?,
    private val items: List<OutfitClothing>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item at index is fetched first, so an index out of range throws before contentType
        // runs.
        return contentType(items[index])
    }
}
