/*
 * Toggles a clothing item's selection when its row is clicked. In accessory multi-select mode, its
 * id is added to or removed from a set. Otherwise it becomes the single selected id, or clears the
 * selection if it was already selected.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

import com.raldano.management.data.model.Clothing

/** 衣物行点击：切换选中（单件或配饰多选） */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x20x5x1x9x1x2x1x1(
    private val isAccessoryMulti: Boolean,
    private val clothing: Clothing,
    private val replaceSlotSelectedAccessoryIds: MutableState<Set<Int>>,
    private val replaceSlotSelectedId: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        if (isAccessoryMulti) {
            val acc = replaceSlotSelectedAccessoryIds.value.toMutableSet()
            // add returns false when the id is already present, so a second click removes it. The
            // copy is assigned back so the state holds a new set.
            if (!acc.add(clothing.id)) acc.remove(clothing.id)
            replaceSlotSelectedAccessoryIds.value = acc
        } else {
            // Clicking the selected item again sets the selection to null.
            replaceSlotSelectedId.value =
                if (replaceSlotSelectedId.value == clothing.id) null else clothing.id
        }
    }
}
