/*
 * Adapts a key function that works on items so that it can be looked up by index in a fixed list
 * of outfit items.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.OutfitClothing

public class OutfitDetailItemsKey(
    private val key: (OutfitClothing) -> Any?,
    private val items: List<OutfitClothing>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        return key(items[index])
    }
}
