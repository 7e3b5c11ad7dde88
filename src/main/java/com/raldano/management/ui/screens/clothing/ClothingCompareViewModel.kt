/*
 * Loads several clothing records from ApiService for a comparison screen and publishes them as a
 * ClothingCompareUiState flow. Each load fetches the ids one at a time and keeps only successful,
 * non-null responses.
 */
package com.raldano.management.ui.screens.clothing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.Clothing
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ClothingCompareViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    private val _uiState = MutableStateFlow(ClothingCompareUiState())
    val uiState: StateFlow<ClothingCompareUiState> = _uiState.asStateFlow()

    /**
     * 加载待比较的衣物列表
     * @param ids 衣物ID列表
     */
    fun loadClothingList(ids: List<Int>) {
        viewModelScope.launch {
            // Clears any earlier error so that a retry does not keep showing an old message.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            try {
                // 按顺序逐个加载衣物详情，跳过失败或为空的响应
                val list = mutableListOf<Clothing>()
                // Order follows ids, and duplicate ids give duplicate entries. For example, [3, 7,
                // 9] where 7 fails yields [3, 9].
                for (id in ids) {
                    val response = apiService.getClothing(id)
                    if (response.isSuccessful) {
                        val clothing = response.body()
                        if (clothing != null) {
                            list.add(clothing)
                        }
                    }
                }
                
                // Replaces the whole previous list. Skipped ids never set errorMessage.
                _uiState.value = _uiState.value.copy(
                    clothingList = list,
                    isLoading = false
                )
            } catch (e: Exception) {
                // Items already fetched in this call are dropped, and the earlier clothingList is
                // kept.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "加载失败: ${e.message}"
                )
            }
        }
    }
}
