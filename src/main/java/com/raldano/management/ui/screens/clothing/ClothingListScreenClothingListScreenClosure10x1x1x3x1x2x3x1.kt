package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

// Bumping the counter asks the screen to open the add-to-wardrobe dialog
internal class ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x3x1(
    private val addToWardrobeDialogRequested: MutableState<Int>,
) : () -> Unit {
    /**
     * Incrementing instead of setting a flag makes each tap a new value, so the screen reacts even
     * when the dialog was requested before.
     */
    override fun invoke(): Unit {
        addToWardrobeDialogRequested.value = addToWardrobeDialogRequested.value + 1
    }
}
