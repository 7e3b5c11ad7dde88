/*
 * Click handler for one clothing item in a slot picker: the accessories slot keeps a set of ids,
 * any other slot keeps at most one id.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

import com.raldano.management.data.model.Clothing

internal class CreateOutfitScreenCreateOutfitScreenClosure11x1x1x2x4x1x2x1x1(
    private val slot: String,
    private val clothing: Clothing,
    private val isSelected: Boolean,
    private val selectedAccessoryIds: MutableState<Set<Int>>,
    private val selectedId: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        // Toggles membership: with {2, 5}, clicking id 5 gives {2} and clicking id 8 gives {2, 5,
        // 8}.
        if (slot == "accessories") {
            selectedAccessoryIds.value =
                if (selectedAccessoryIds.value.contains(clothing.id)) selectedAccessoryIds.value - clothing.id
                else selectedAccessoryIds.value + clothing.id
        } else {
            // isSelected is fixed when this object is built, so a click on the selected item
            // clears the slot to null, and any other click replaces the slot's id.
            selectedId.value = if (isSelected) null else clothing.id
        }
    }
}
