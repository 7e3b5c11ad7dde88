/*
 * Toggles one clothing id in the shared selected-id set, removing it if isSelected was true when
 * this handler was built and adding it otherwise.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.Clothing

/**
 * Lambda class for the selection toggle.
 */
internal class WardrobeScreenWardrobeScreenClosure40x5x1x4x1x2x1x1(
    private val isSelected: Boolean,
    private val clothing: Clothing,
    private val addToPositionSelectedIds: MutableState<Set<Int>>
) : () -> Unit {
    override fun invoke() {
        // A new set is assigned rather than mutated, so the state sees a changed value; adding a
        // present id changes nothing.
        addToPositionSelectedIds.value = if (isSelected) {
            addToPositionSelectedIds.value - clothing.id
        } else {
            addToPositionSelectedIds.value + clothing.id
        }
    }
}
