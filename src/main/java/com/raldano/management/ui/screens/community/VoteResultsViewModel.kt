/*
 * Loads vote results from the API into one StateFlow of VoteResultsUiState that the screen
 * observes. Sort field and order live in that state, and loadResults reads them, so callers set
 * them before loading; setting them alone fetches nothing. Each update copies the current state,
 * so fields not named stay as they were.
 */
package com.raldano.management.ui.screens.community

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
class VoteResultsViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    private val _uiState = MutableStateFlow(VoteResultsUiState())
    val uiState: StateFlow<VoteResultsUiState> = _uiState.asStateFlow()

    fun loadResults() {
        viewModelScope.launch {
            // Clears the previous error so an old message is not shown while the new request runs.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                // first page, up to 100 results
                val response = apiService.getVoteResults(0, 100, _uiState.value.sortBy, _uiState.value.sortOrder)
                // On success a null body gives an empty list. On an HTTP error status the earlier
                // results stay and only the error text is set.
                if (response.isSuccessful) {
                    _uiState.value = _uiState.value.copy(
                        results = response.body()?.results ?: emptyList(),
                        isLoading = false,
                        error = null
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

    fun updateSortBy(sortBy: String) {
        _uiState.value = _uiState.value.copy(sortBy = sortBy)
    }

    fun updateSortOrder(sortOrder: String) {
        _uiState.value = _uiState.value.copy(sortOrder = sortOrder)
    }
}
