/*
 * Runs as a coroutine body that walks the ids in set order, one request pair at a time; the first
 * failure stops the loop, skips the reload and leaves the error in the view model's UI state.
 */
package com.raldano.management.ui.screens.wardrobe

import kotlinx.coroutines.CoroutineScope

/**
 * Removes each clothing item from the wardrobe and then deletes it, reloading the wardrobe detail afterwards.
 */
internal class WardrobeViewModelDeleteClothingPermanentlyBatchClosure(
    private val clothingIds: Set<Int>,
    private val viewModel: WardrobeViewModel,
    private val wardrobeId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            for (id in clothingIds) {
                viewModel.apiService.removeClothingFromWardrobe(wardrobeId, id)
                val deleteResponse = viewModel.apiService.deleteClothing(id)
                // A rejected delete throws here, so the ids after it are left untouched.
                check(deleteResponse.isSuccessful) { "HTTP ${deleteResponse.code()}" }
            }
            viewModel.loadWardrobeDetail(wardrobeId)
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(error = "彻底删除失败: ${e.message}")
        }
    }
}
