/*
 * Drives the screen that shows scene-based outfit recommendations. It fills the displayed list
 * from SceneRecommendationCache, can re-send the cached request through ApiService to fetch
 * another batch, and saves a chosen set of clothing IDs as a new outfit. Every update copies the
 * previous state into the single StateFlow, so fields a step does not name keep their values.
 * Refresh and save share refreshError, which clearRefreshError resets after the UI has shown it.
 */
package com.raldano.management.ui.screens.outfits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.OutfitCreate
import com.raldano.management.util.ApiErrorMessage

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SceneRecommendationResultViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    private val _uiState = MutableStateFlow(SceneRecommendationResultUiState())
    val uiState: StateFlow<SceneRecommendationResultUiState> = _uiState.asStateFlow()

    /**
     * A null cache value becomes an empty list, so the screen shows no recommendations instead of
     * failing.
     */
    fun setDisplayFromCache() {
        _uiState.value = _uiState.value.copy(
            displayList = SceneRecommendationCache.get().orEmpty()
        )
    }

    fun refreshBatch() {
        // With no cached request there is nothing to repeat, so the call returns without setting
        // loading or error state.
        val request = SceneRecommendationCache.request ?: return
        viewModelScope.launch {
            // Clearing the old error here keeps a stale message from showing during the new
            // attempt.
            _uiState.value = _uiState.value.copy(refreshLoading = true, refreshError = null)
            try {
                val response = apiService.generateSceneRecommendations(request)
                if (response.isSuccessful) {
                    val safeOutfits = response.body()?.safeOutfits.orEmpty()
                    // An empty batch leaves displayList unchanged, so the earlier recommendations
                    // stay visible beside the error text.
                    if (safeOutfits.isNotEmpty()) {
                        // The batch and its request are cached again only on success, so the cache
                        // matches what is displayed.
                        SceneRecommendationCache.hold(safeOutfits)
                        SceneRecommendationCache.holdRequest(request)
                        _uiState.value = _uiState.value.copy(
                            refreshLoading = false,
                            displayList = safeOutfits
                        )
                    } else {
                        _uiState.value = _uiState.value.copy(
                            refreshLoading = false,
                            refreshError = "暂无新推荐"
                        )
                    }
                } else {
                    // An HTTP error shows the response status message, or a fixed fallback text
                    // when that message is blank.
                    _uiState.value = _uiState.value.copy(
                        refreshLoading = false,
                        refreshError = response.message().ifBlank { "换一批失败" }
                    )
                }
            } catch (e: Exception) {
                // Network or parsing exceptions end loading too; otherwise refreshLoading would stay
                // true.
                _uiState.value = _uiState.value.copy(
                    refreshLoading = false,
                    refreshError = "换一批失败: ${e.message}"
                )
            }
        }
    }

    fun clearRefreshError() {
        _uiState.value = _uiState.value.copy(refreshError = null)
    }

    fun saveOutfit(
        name: String,
        description: String?,
        clothingIds: List<Int>,
        season: String?,
        occasion: String?,
        onComplete: () -> Unit
    ) {
        // Failures are reported through refreshError; callers learn of success only through
        // onComplete.
        viewModelScope.launch {
            try {
                val response = apiService.createOutfit(
                    OutfitCreate(
                        name = name,
                        description = description,
                        clothingIds = clothingIds,
                        season = season,
                        occasion = occasion,
                        isPublic = false
                    )
                )
                if (response.isSuccessful) {
                    onComplete()
                } else {
                    // This error text comes from ApiErrorMessage with a fixed fallback, while
                    // refreshBatch reads response.message() directly.
                    _uiState.value = _uiState.value.copy(
                        refreshError = ApiErrorMessage.humanReadable(response, "保存失败")
                    )
                }
            } catch (e: Exception) {
                // Save failures set an error message; onComplete only runs on success
                _uiState.value = _uiState.value.copy(
                    refreshError = "保存失败: ${e.message}"
                )
            }
        }
    }
}
