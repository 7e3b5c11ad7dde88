/*
 * Writes a typed name into the edit item with the matching id and builds a new list, so the
 * MutableState receives a new value, and stores the text untrimmed.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobeScreenWardrobeScreenClosure21x1x1x1x1x1(
    private val editableWardrobes: MutableState<List<WardrobeEditItem>>,
    private val item: WardrobeEditItem
) : (String) -> Unit {
    override fun invoke(newName: String) {
        editableWardrobes.value = editableWardrobes.value.map { wardrobe ->
            if (wardrobe.id == item.id) wardrobe.copy(name = newName) else wardrobe
        }
    }
}
