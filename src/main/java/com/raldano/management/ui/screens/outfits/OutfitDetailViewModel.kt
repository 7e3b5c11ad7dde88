/*
 * Holds the state for one outfit's detail screen and turns user actions into calls on ApiService.
 * The fire-and-forget actions launch in viewModelScope and publish results through a single
 * OutfitDetailUiState flow, copying the current value so that unrelated fields are kept.
 * loadOutfit and updateOutfit both write the outfit field, so whichever response lands last is
 * what the screen shows. fetchWardrobeClothingIds and checkOutfitDelete are suspend functions
 * instead, and hand their result straight back to the caller rather than through the flow.
 */
package com.raldano.management.ui.screens.outfits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.OutfitDeleteCheck
import com.raldano.management.data.model.OutfitUpdate
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class OutfitDetailViewModel @Inject constructor(
    internal val apiService: ApiService
) : ViewModel() {

    /**
     * Single source of truth for the screen; every method below changes it only through copy, so
     * fields a method does not name survive its update.
     */
    internal val _uiState = MutableStateFlow(OutfitDetailUiState())
    val uiState: StateFlow<OutfitDetailUiState> = _uiState.asStateFlow()

    fun loadOutfit(outfitId: Int) {
        viewModelScope.launch {
            // Clearing error at the start keeps a message from an earlier failed load from
            // showing over a fresh attempt.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val response = apiService.getOutfitDetail(outfitId)
                if (response.isSuccessful) {
                    _uiState.value = _uiState.value.copy(
                        outfit = response.body(),
                        isLoading = false
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = "加载失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "加载失败: ${e.message}"
                )
            }
        }
    }

    /**
     * Fetches up to 500 clothing items in one request as candidates for swapping into the outfit.
     * Items beyond that limit never appear in the list.
     */
    fun loadClothingForReplace() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loadingClothingForReplace = true)
            try {
                val response = apiService.getClothingList(limit = 500)
                if (response.isSuccessful) {
                    val items = response.body()?.items ?: emptyList()
                    _uiState.value = _uiState.value.copy(clothingListForReplace = items, loadingClothingForReplace = false)
                } else {
                    // Failures here only clear the loading flag and leave the previous
                    // clothingListForReplace in place, with no error shown.
                    _uiState.value = _uiState.value.copy(loadingClothingForReplace = false)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(loadingClothingForReplace = false)
            }
        }
    }

    fun loadWardrobesIfNeeded() {
        viewModelScope.launch {
            // The check runs inside the coroutine, so a fetch that returns an empty list leaves
            // wardrobes empty and the next call asks again. Errors are dropped silently.
            if (_uiState.value.wardrobes.isNotEmpty()) return@launch
            try {
                val response = apiService.getWardrobes()
                if (response.isSuccessful) {
                    _uiState.value = _uiState.value.copy(wardrobes = response.body() ?: emptyList())
                }
            } catch (_: Exception) { }
        }
    }

    /**
     * Null means the request failed or threw. An empty set means it succeeded but the body or its
     * clothing_items was missing, which lets callers tell "unknown" apart from "no clothing".
     */
    suspend fun fetchWardrobeClothingIds(wardrobeId: Int): Set<Int>? {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.getWardrobeDetail(wardrobeId)
                if (response.isSuccessful) {
                    response.body()?.clothing_items?.map { it.clothing_id }?.toSet() ?: emptySet()
                } else null
            } catch (_: Exception) { null }
        }
    }

    /**
     * Passing clothingIds as null, the default, sends null for that field in OutfitUpdate, and the
     * last field is always sent as null. There is no loading flag, and onSuccess runs only after
     * the returned outfit has replaced the one in state.
     */
    fun updateOutfit(
        outfitId: Int,
        name: String,
        description: String?,
        season: String?,
        occasion: String?,
        clothingIds: List<Int>? = null,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(error = null)
            try {
                val response = apiService.updateOutfit(
                    outfitId,
                    OutfitUpdate(
                        name,
                        description,
                        clothingIds,
                        season,
                        occasion,
                        null
                    )
                )
                if (response.isSuccessful) {
                    _uiState.value = _uiState.value.copy(outfit = response.body())
                    onSuccess()
                } else {
                    _uiState.value = _uiState.value.copy(error = "保存失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "保存失败: ${e.message}")
            }
        }
    }

    /**
     * Any non-success status or exception collapses to null, so callers cannot tell a network
     * failure from a refused check.
     */
    suspend fun checkOutfitDelete(outfitId: Int): OutfitDeleteCheck? = withContext(Dispatchers.IO) {
        try {
            val response = apiService.checkOutfitDeletable(outfitId)
            if (response.isSuccessful) response.body() else null
        } catch (_: Exception) { null }
    }

    /**
     * On success the state is left untouched and only onSuccess runs, so the caller is responsible
     * for leaving the screen. Failures surface through the shared error field.
     */
    fun deleteOutfit(outfitId: Int, deleteWearLogs: Boolean, onSuccess: () -> Unit) {
        viewModelScope.launch {
            try {
                val response = apiService.deleteOutfit(outfitId, deleteWearLogs)
                if (response.isSuccessful) {
                    onSuccess()
                } else {
                    _uiState.value = _uiState.value.copy(error = "删除失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "删除失败: ${e.message}")
            }
        }
    }

    fun logWear(outfitId: Int, date: java.time.LocalDate, notes: String, onSuccess: () -> Unit) {
        // Hands the date, id, notes, this view model and the callback to
        // OutfitDetailViewModelLogWearClosure, which runs as the coroutine body in viewModelScope,
        // so the work is cancelled together with the view model.
        viewModelScope.launch(block = OutfitDetailViewModelLogWearClosure(date, outfitId, notes, this, onSuccess))
    }
}
