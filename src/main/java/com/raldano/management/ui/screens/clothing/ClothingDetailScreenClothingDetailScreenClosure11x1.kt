package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

/**
 * Confirms a delete by clearing the confirm flag and asking the view model to delete this item.
 */
internal class ClothingDetailScreenClothingDetailScreenClosure11x1(
    private val viewModel: ClothingDetailViewModel,
    private val clothingId: Int,
    private val showDeleteConfirmState: MutableState<Boolean>,
    private val onNavigateBack: () -> Unit,
) :
    () -> Unit {
    override fun invoke() {
        showDeleteConfirmState.value = false
        // Navigating back is passed in as the callback, so it runs only if deleteClothing invokes
        // it.
        viewModel.deleteClothing(
            clothingId,
            { onNavigateBack() }
        )
    }
}
