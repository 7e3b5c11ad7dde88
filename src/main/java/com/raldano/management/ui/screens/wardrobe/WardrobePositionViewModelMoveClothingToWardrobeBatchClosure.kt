package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.WardrobeClothingAdd
import kotlinx.coroutines.CoroutineScope

/**
 * Moves each clothing item from the current wardrobe to the target wardrobe at the same position, then reloads.
 */
internal class WardrobePositionViewModelMoveClothingToWardrobeBatchClosure(
    private val clothingIds: Set<Int>,
    private val viewModel: WardrobePositionViewModel,
    private val wid: Int,
    private val pos: String,
    private val targetWardrobeId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // An exception or a refused removal or add aborts the rest of the batch; an item whose
            // add is refused is put back in the source wardrobe first.
            clothingIds.forEach { clothingId ->
                val removeResponse = viewModel.apiService.removeClothingFromWardrobe(wid, clothingId)
                check(removeResponse.isSuccessful) { "HTTP ${removeResponse.code()}" }
                // The item keeps the same position string in the target wardrobe; the last
                // argument is always 0.
                val addResponse = viewModel.apiService.addClothingToWardrobe(targetWardrobeId, WardrobeClothingAdd(clothingId, pos, 0))
                if (!addResponse.isSuccessful) viewModel.apiService.addClothingToWardrobe(wid, WardrobeClothingAdd(clothingId, pos, 0))
                check(addResponse.isSuccessful) { "HTTP ${addResponse.code()}" }
            }
            // This reloads the source wardrobe, not the target, so moved items simply vanish from
            // the view.
            viewModel.loadPosition(wid, pos)
        } catch (e: Exception) {
            viewModel._uiState.value = viewModel._uiState.value.copy(error = "调衣柜失败: ${e.message}")
        }
    }
}
