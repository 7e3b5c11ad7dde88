/*
 * Loads one wardrobe's analytics from the API and publishes each stage as an immutable
 * WardrobeAnalyticsUiState through a read-only StateFlow that the screen observes.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WardrobeAnalyticsViewModel @Inject constructor(
    private val apiService: ApiService,
) : ViewModel() {

    private val _uiState = MutableStateFlow(WardrobeAnalyticsUiState())
    val uiState: StateFlow<WardrobeAnalyticsUiState> = _uiState.asStateFlow()

    fun loadAnalytics(wardrobeId: Int) {
        viewModelScope.launch {
            // Clearing error here hides a previous failure while a retry runs; earlier analytics
            // stay visible because copy keeps them.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val response = apiService.getWardrobeAnalytics(wardrobeId)
                if (response.isSuccessful) {
                    // A successful response with an empty body still sets analytics to null.
                    _uiState.value = _uiState.value.copy(
                        analytics = response.body(),
                        isLoading = false,
                        error = null,
                    )
                } else {
                    // On HTTP failure or exception, analytics from an earlier load are kept and
                    // only the error text changes.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = "加载失败: ${response.message()}",
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "加载失败: ${e.message}",
                )
            }
        }
    }
}
