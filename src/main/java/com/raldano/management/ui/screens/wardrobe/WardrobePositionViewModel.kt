/*
 * Keeps the clothing list for one position inside one wardrobe. loadPosition fetches the wardrobe
 * detail, keeps only items whose position matches, sorts them with the stored sort settings, and
 * also fetches the list of all wardrobes. The batch actions read wardrobeId and position from the
 * state, so they do nothing until one load has succeeded; afterwards they reload through
 * loadPosition. Every change replaces the whole state with a copy of the previous value, and the
 * screen reads it through the read-only uiState.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.WardrobeClothing
import com.raldano.management.ui.screens.clothing.ClothingRefreshBus

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class WardrobePositionViewModel @Inject constructor(
    internal val apiService: ApiService
) : ViewModel() {
    /**
     * Internal, so code in the same module can write the state as well; everything else sees only
     * uiState.
     */
    internal val _uiState = MutableStateFlow(WardrobePositionUiState())
    val uiState: StateFlow<WardrobePositionUiState> = _uiState.asStateFlow()

    fun loadPosition(wardrobeId: Int, position: String) {
        viewModelScope.launch {
            // Shows the spinner and clears any earlier error before the request starts.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            try {
                val response = apiService.getWardrobeDetail(wardrobeId)
                if (response.isSuccessful) {
                    val wardrobe = response.body()
                    // A null body or null clothing_items gives an empty list, not an error.
                    val items = wardrobe?.clothing_items
                        ?.filter { it.position == position }
                        ?: emptyList()
                    // Uses the stored sort keys, so a choice made through updateSort survives
                    // reloads.
                    val sorted = sortItems(items, _uiState.value.sortBy, _uiState.value.order)
                    
                    // A failed wardrobe-list response just gives an empty list. An exception from
                    // this call, however, lands in the catch block and the new items are not
                    // stored.
                    val wardrobesResponse = apiService.getWardrobes()
                    val wardrobes = if (wardrobesResponse.isSuccessful) {
                        wardrobesResponse.body() ?: emptyList()
                    } else emptyList()
                    
                    _uiState.value = _uiState.value.copy(
                        items = sorted,
                        loading = false,
                        wardrobeId = wardrobeId,
                        position = position,
                        wardrobes = wardrobes
                    )
                } else {
                    // On a failed response the previous items stay in place.
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        error = "加载失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    error = "加载失败: ${e.message}"
                )
            }
        }
    }

    fun updateSort(sortBy: String, order: String) {
        // Stores the keys first so later loads reuse them, then re-sorts the items already held,
        // with no network call.
        _uiState.value = _uiState.value.copy(sortBy = sortBy, order = order)
        val sorted = sortItems(_uiState.value.items, sortBy, order)
        _uiState.value = _uiState.value.copy(items = sorted)
    }

    private fun sortItems(items: List<com.raldano.management.data.model.WardrobeClothing>, sortBy: String, order: String): List<com.raldano.management.data.model.WardrobeClothing> {
        // Any sortBy other than "wear_count" or "category" uses the third comparator.
        val sorted = when (sortBy) {
            "wear_count" -> items.sortedWith(WardrobePositionViewModelSortItemsInlinedSortedByClosure())
            "category" -> items.sortedWith(WardrobePositionViewModelSortItemsInlinedSortedByClosure2<WardrobeClothing>())
            else -> items.sortedWith(WardrobePositionViewModelSortItemsInlinedSortedByClosure3<WardrobeClothing>())
        }
        // Any order other than "asc", for example "desc", returns the list reversed.
        return if (order == "asc") sorted else sorted.reversed()
    }

    /** 多选：移出当前柜子（从衣柜中移除） */
    fun removeClothingBatch(clothingIds: Set<Int>) {
        // Without a loaded wardrobe and position the call silently does nothing.
        val wd = _uiState.value.wardrobeId ?: return
        val pos = _uiState.value.position ?: return
        // The ids, this view model and the captured wd and pos are handed to the closure that does
        // the work.
        viewModelScope.launch(block = WardrobePositionViewModelRemoveClothingBatchClosure(clothingIds, this, wd, pos))
    }

    /** 多选：彻底删除（从系统中删除服饰） */
    fun deleteClothingPermanentlyBatch(clothingIds: Set<Int>) {
        val wd = _uiState.value.wardrobeId ?: return
        val pos = _uiState.value.position ?: return
        viewModelScope.launch(block = WardrobePositionViewModelDeleteClothingPermanentlyBatchClosure(clothingIds, this, wd, pos))
    }

    /** 多选：移动到指定柜子 */
    fun moveClothingToWardrobeBatch(targetWardrobeId: Int, clothingIds: Set<Int>) {
        val wd = _uiState.value.wardrobeId ?: return
        val pos = _uiState.value.position ?: return
        viewModelScope.launch(block = WardrobePositionViewModelMoveClothingToWardrobeBatchClosure(clothingIds, this, wd, pos, targetWardrobeId))
    }

    /** 多选：调类别 */
    fun changeClothingPositionBatch(newPosition: String, clothingIds: Set<Int>) {
        val wd = _uiState.value.wardrobeId ?: return
        val pos = _uiState.value.position ?: return
        viewModelScope.launch {
            try {
                // Calls run one at a time. An exception stops the rest, leaves earlier updates
                // applied and skips the reload.
                for (clothingId in clothingIds) {
                    apiService.updateWardrobeClothingPosition(wd, clothingId, mapOf("position" to newPosition))
                }
                // Reloading resets loading and error, which replaces any earlier error message.
                loadPosition(wd, pos)
            } catch (e: Exception) {
                // Only error changes here; loading is left as it was.
                _uiState.value = _uiState.value.copy(error = "调类别失败: ${e.message}")
            }
        }
    }

    fun runBatchGoodsMatting(clothingIds: Set<Int>, onFinished: (String) -> Unit = WardrobePositionViewModelRunBatchGoodsMattingClosure) {
        val wd = _uiState.value.wardrobeId ?: return
        val pos = _uiState.value.position ?: return
        // This check comes after the wardrobe/position check, so with nothing loaded the callback
        // is never called.
        if (clothingIds.isEmpty()) {
            onFinished("请先选择服饰")
            return
        }
        viewModelScope.launch {
            // The message is built on the IO dispatcher. The steps after it run back on the
            // scope's dispatcher.
            val msg = withContext(Dispatchers.IO, WardrobePositionViewModelRunBatchGoodsMattingMessageClosure2x1(clothingIds, this@WardrobePositionViewModel))
            // loadPosition starts its own coroutine, so onFinished may run before the reload has
            // finished.
            loadPosition(wd, pos)
            ClothingRefreshBus.bump()
            onFinished(msg)
        }
    }
}
