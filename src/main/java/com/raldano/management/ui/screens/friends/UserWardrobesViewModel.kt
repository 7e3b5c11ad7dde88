/*
 * Loads another user's wardrobes and the detail of one selected wardrobe, and exposes both through
 * a single read-only state flow. loadUserWardrobes fetches the list, selects the first entry and
 * starts its detail load. selectWardrobe switches the selection and requests that wardrobe's
 * detail. Every update copies the current state, so fields left out of a copy keep their values.
 */
package com.raldano.management.ui.screens.friends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.raldano.management.data.api.ApiService

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UserWardrobesViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    private val _uiState = MutableStateFlow(UserWardrobesUiState())
    val uiState: StateFlow<UserWardrobesUiState> = _uiState.asStateFlow()

    /**
     * Holds the running detail request so that the next loadWardrobeDetail call can cancel it.
     */
    private var detailJob: Job? = null

    fun loadUserWardrobes(userId: Int) {
        viewModelScope.launch {
            // Resets error so that a message from an earlier attempt isn't shown while the new
            // list loads.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val response = apiService.getUserWardrobes(userId)
                if (response.isSuccessful) {
                    // A successful response with no body counts as an empty list, which leaves
                    // selectedWardrobe null and starts no detail request.
                    val wardrobes = response.body() ?: emptyList()
                    _uiState.value = _uiState.value.copy(
                        wardrobes = wardrobes,
                        selectedWardrobe = wardrobes.firstOrNull(),
                        isLoading = false,
                        error = null
                    )
                    // 默认加载第一个衣橱的详情
                    wardrobes.firstOrNull()?.let { loadWardrobeDetail(it.id) }
                } else {
                    // A failed response keeps the previous wardrobes and selection. Only the
                    // loading flag and the error change.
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

    fun selectWardrobe(wardrobeId: Int) {
        // An id that isn't in the current list sets selectedWardrobe to null, but the detail is
        // still requested for that id.
        val wardrobe = _uiState.value.wardrobes.find { it.id == wardrobeId }
        _uiState.value = _uiState.value.copy(selectedWardrobe = wardrobe)
        loadWardrobeDetail(wardrobeId)
    }

    /**
     * Detail failures are swallowed: wardrobeDetail is cleared before each request and no error is set.
     * Each call cancels the one before, so when selections change quickly only the latest
     * wardrobe's detail is shown.
     */
    private fun loadWardrobeDetail(wardrobeId: Int) {
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(wardrobeDetail = null)
            try {
                val response = apiService.getWardrobeDetail(wardrobeId)
                if (response.isSuccessful) {
                    _uiState.value = _uiState.value.copy(wardrobeDetail = response.body())
                }
            } catch (e: Exception) {
                // 忽略详情加载错误
            }
        }
    }
}
