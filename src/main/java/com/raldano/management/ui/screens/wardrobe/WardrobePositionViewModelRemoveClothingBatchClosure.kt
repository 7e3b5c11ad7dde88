/*
 * Unlinks each selected clothing item from wardrobe wid as a suspend block, then reloads position
 * pos so the list shows the removals.
 */
package com.raldano.management.ui.screens.wardrobe

import kotlinx.coroutines.CoroutineScope

/**
 * Removes each clothing item from the wardrobe position, then reloads the position.
 */
internal class WardrobePositionViewModelRemoveClothingBatchClosure(
    private val clothingIds: Set<Int>,
    private val viewModel: WardrobePositionViewModel,
    private val wid: Int,
    private val pos: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Only a thrown exception ends the loop early, because response codes are not checked.
            clothingIds.forEach { clothingId ->
                viewModel.apiService.removeClothingFromWardrobe(wid, clothingId)
            }
            viewModel.loadPosition(wid, pos)
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(error = "删除失败: ${e.message}")
        }
    }
}
