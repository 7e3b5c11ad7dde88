/*
 * Holds the state of the suggested-outfit screen in one StateFlow, and every method changes it by
 * copying the current value with some fields replaced. The load methods fill in weather and
 * wardrobes, and the update and select methods record what the user enters. generateOutfits builds
 * a request from those inputs and stores the outfits that come back, and saveOutfit sends a chosen
 * list of items to be stored. Call loadWardrobes before selectWardrobe, because the wardrobe name
 * is looked up in the loaded list. Loading wardrobes, generating and saving all report failure
 * through the same error field.
 */
package com.raldano.management.ui.screens.outfits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.SmartOutfitRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SmartOutfitViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    /**
     * Only this class writes to the mutable flow, and observers get the read-only view below.
     */
    private val _uiState = MutableStateFlow(SmartOutfitUiState())
    val uiState: StateFlow<SmartOutfitUiState> = _uiState.asStateFlow()

    fun loadWeather() {
        viewModelScope.launch {
            try {
                // If weather loading fails or throws, the state is left as it was and the error
                // field is not touched.
                val response = apiService.getCurrentWeather(null)
                if (response.isSuccessful) {
                    _uiState.value = _uiState.value.copy(weather = response.body())
                }
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }

    fun loadWardrobes() {
        viewModelScope.launch {
            try {
                val response = apiService.getWardrobes()
                if (response.isSuccessful) {
                    // A null body becomes an empty list, so the wardrobe list in the state is
                    // never null.
                    _uiState.value = _uiState.value.copy(wardrobes = response.body() ?: emptyList())
                } else {
                    _uiState.value = _uiState.value.copy(error = "加载衣橱失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "加载衣橱失败: ${e.message}")
            }
        }
    }

    fun updateOccasion(occasion: String) {
        _uiState.value = _uiState.value.copy(occasion = occasion)
    }

    fun selectWardrobe(wardrobeId: Int?) {
        // A null id, or an id missing from the loaded list, falls back to the fixed default name.
        // For example, id 3 with no wardrobe 3 loaded still stores 3 as the selected id but shows
        // the default name.
        val wardrobeName = _uiState.value.wardrobes.find { it.id == wardrobeId }?.name ?: "全部衣物"
        _uiState.value = _uiState.value.copy(
            selectedWardrobeId = wardrobeId,
            selectedWardrobeName = wardrobeName
        )
    }

    fun updateSeason(season: String) {
        _uiState.value = _uiState.value.copy(season = season)
    }

    fun updateStyle(style: String) {
        _uiState.value = _uiState.value.copy(style = style)
    }

    fun updateDescription(description: String) {
        _uiState.value = _uiState.value.copy(description = description)
    }

    fun updateUseAllUsers(useAllUsers: Boolean) {
        _uiState.value = _uiState.value.copy(useAllUsers = useAllUsers)
    }

    fun generateOutfits() {
        viewModelScope.launch {
            // Clearing error here means an earlier failure is not shown during the new request,
            // and every branch below sets isGenerating back to false.
            _uiState.value = _uiState.value.copy(isGenerating = true, error = null)
            try {
                // Empty season, style and description are sent as null, so a style of "" becomes
                // null while "casual" is sent as it is. Occasion and useAllUsers are always sent
                // unchanged.
                val request = SmartOutfitRequest(
                    occasion = _uiState.value.occasion,
                    wardrobeId = _uiState.value.selectedWardrobeId,
                    season = _uiState.value.season.ifEmpty { null },
                    style = _uiState.value.style.ifEmpty { null },
                    description = _uiState.value.description.ifEmpty { null },
                    useAllUsers = _uiState.value.useAllUsers
                )
                
                val response = apiService.generateSmartOutfit(request)
                if (response.isSuccessful) {
                    _uiState.value = _uiState.value.copy(
                        outfits = response.body()?.outfits ?: emptyList(),
                        isGenerating = false
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        error = "生成失败: ${response.message()}",
                        isGenerating = false
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "生成失败: ${e.message}",
                    isGenerating = false
                )
            }
        }
    }

    fun saveOutfit(items: List<com.raldano.management.data.model.SmartOutfitItem>) {
        viewModelScope.launch {
            try {
                // Unlike the generate request, description and season are passed as they are even
                // when empty, and the name is a fixed prefix joined with the occasion.
                val outfitCreate = com.raldano.management.data.model.OutfitCreate(
                    name = "智能推荐：${_uiState.value.occasion}场合",
                    description = _uiState.value.description,
                    clothingIds = items.map { it.id },
                    season = _uiState.value.season,
                    occasion = _uiState.value.occasion
                )
                
                val response = apiService.createOutfit(outfitCreate)
                if (response.isSuccessful) {
                    // Clear any previous error
                    _uiState.value = _uiState.value.copy(error = null)
                } else {
                    _uiState.value = _uiState.value.copy(error = "保存失败: ${response.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = "保存失败: ${e.message}")
            }
        }
    }
}
