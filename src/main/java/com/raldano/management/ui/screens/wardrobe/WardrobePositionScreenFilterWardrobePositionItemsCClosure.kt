/*
 * Maps a WardrobeClothing to its nullable clothing property, as one shared function object.
 */
package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.WardrobeClothing

object WardrobePositionScreenFilterWardrobePositionItemsCClosure : (WardrobeClothing) -> Clothing? {
    override fun invoke(wc: WardrobeClothing): Clothing? = wc.clothing
}
