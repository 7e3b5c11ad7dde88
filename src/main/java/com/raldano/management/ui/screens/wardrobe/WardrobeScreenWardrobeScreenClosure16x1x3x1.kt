package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

// Closes the choice dialog and enters wardrobe edit mode with an empty selection.
internal class WardrobeScreenWardrobeScreenClosure16x1x3x1(
    private val showEditModeChoiceDialog: MutableState<Boolean>,
    private val isWardrobeEditMode: MutableState<Boolean>,
    private val selectedClothingIds: MutableState<Set<Int>>
) : Function0<Unit> {
    override fun invoke() {
        showEditModeChoiceDialog.value = false
        // Edit mode always starts with nothing selected.
        isWardrobeEditMode.value = true
        // Clears earlier selections so that no stale ids carry into this edit session.
        selectedClothingIds.value = emptySet<Int>()
    }
}
