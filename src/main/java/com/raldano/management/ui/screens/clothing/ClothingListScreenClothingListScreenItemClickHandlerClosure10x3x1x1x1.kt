/*
 * Toggles an id in the compare set but never lets the set grow past its size limit, while removal
 * always works.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingListScreenClothingListScreenItemClickHandlerClosure10x3x1x1x1(private val compareIds: MutableState<Set<Int>>) : (Int) -> Unit {
    override fun invoke(id: Int) {
        // At most four items can be selected for comparison
        compareIds.value = if (compareIds.value.contains(id)) {
            // A selected id is removed even when the set is full, which frees a slot for another
            // id.
            compareIds.value - id
        } else if (compareIds.value.size < 4) {
            compareIds.value + id
        } else {
            // Example: with ids {1,2,3,4} selected, clicking 5 writes the same set back, so the
            // selection stays the same.
            compareIds.value
        }
    }
}
