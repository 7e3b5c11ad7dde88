/*
 * Deletes a batch of clothing items for the list screen. It drops the ids from the view model's UI
 * state at once, calls the batch-delete API, reloads the list when any deletion is unconfirmed,
 * then reports deleted and failed counts.
 */
package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.CoroutineScope

internal class ClothingListViewModelDeleteClothingBatchClosure(
    private val clothingIds: List<Int>,
    private val viewModel: ClothingListViewModel,
    private val onComplete: (deleted: Int, failed: Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Duplicate ids collapse in this set but still count in clothingIds.size below.
        val idSet = clothingIds.toSet()
        var deleted = 0
        var failed = 0
        // Remove the items from the list right away; a reload restores them if the deletion fails
        viewModel._uiState.value = viewModel._uiState.value.copy(
            clothingList = viewModel._uiState.value.clothingList.filter { it.id !in idSet },
        )
        try {
            val response = viewModel.apiService.batchDeleteClothing(clothingIds)
            if (response.isSuccessful) {
                val body = response.body()
                // A missing or non-numeric deleted_count counts as all deleted; for example, 5 ids
                // with deleted_count 3 give failed 2 and a reload.
                deleted = (body?.get("deleted_count") as? Number)?.toInt() ?: clothingIds.size
                failed = clothingIds.size - deleted
                if (failed > 0) viewModel.loadClothing()
            } else {
                failed = clothingIds.size
                viewModel.loadClothing()
            }
        } catch (_: Exception) {
            // Any thrown exception counts every id as failed.
            failed = clothingIds.size
            viewModel.loadClothing()
        }
        onComplete(deleted, failed)
    }
}
