/*
 * Maps a wardrobe entry to its clothing, giving null when the entry has none.
 */
package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.WardrobeClothing

internal object WardrobeScreenFilterWardrobeItemsCClosure : Function1<WardrobeClothing, Clothing?> {
	override fun invoke(wc: WardrobeClothing): Clothing? = wc.clothing
}
