/*
 * A suspend block that unlinks and then deletes each selected clothing item, then reloads position
 * pos or, on failure, writes an error into the view model's UI state.
 */
package com.raldano.management.ui.screens.wardrobe

import kotlinx.coroutines.CoroutineScope

/**
 * Removes each clothing item from the wardrobe position and deletes it, then reloads the position.
 */
internal class WardrobePositionViewModelDeleteClothingPermanentlyBatchClosure(
    private val clothingIds: Set<Int>,
    private val viewModel: WardrobePositionViewModel,
    private val wid: Int,
    private val pos: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            clothingIds.forEach { clothingId ->
                viewModel.apiService.removeClothingFromWardrobe(wid, clothingId)
                val deleteResponse = viewModel.apiService.deleteClothing(clothingId)
                // A refused delete throws here, which skips the remaining ids and the reload.
                check(deleteResponse.isSuccessful) { "HTTP ${deleteResponse.code()}" }
            }
            viewModel.loadPosition(wid, pos)
        } catch (e: Exception) {
            // Copies the current state and changes only its error field.
            viewModel._uiState.value = viewModel._uiState.value.copy(error = "彻底删除失败: ${e.message}")
        }
    }
}
