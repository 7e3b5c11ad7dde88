/*
 * Runs a two-outfit voting screen. loadOutfits fetches every outfit through ApiService and picks
 * two at random as the pair, and voteOutfit posts the user's pick for a pair. Both run in
 * viewModelScope and publish results by copying the single OutfitVoteUiState in _uiState, which is
 * exposed read-only as uiState. voteOutfit takes the ids as arguments and never reads the loaded
 * pair.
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
class OutfitVoteViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    private val _uiState = MutableStateFlow(OutfitVoteUiState())
    val uiState: StateFlow<OutfitVoteUiState> = _uiState.asStateFlow()

    fun loadOutfits() {
        viewModelScope.launch {
            // Clears any earlier error so a retry starts clean; every branch below sets loading
            // back to false.
            _uiState.value = _uiState.value.copy(loading = true, error = null)
            try {
                val response = apiService.getOutfits()
                if (response.isSuccessful) {
                    // A null body counts as an empty list, so it ends in the fewer-than-two error
                    // branch.
                    val outfits = response.body() ?: emptyList()
                    if (outfits.size >= 2) {
                        // 随机选择两套进行PK
                        val shuffled = outfits.shuffled()
                        // Indexes 0 and 1 are different positions after shuffling, so with three
                        // outfits any two of them can form the pair; the unshuffled list goes into
                        // outfits.
                        _uiState.value = _uiState.value.copy(
                            outfits = outfits,
                            outfit1 = shuffled[0],
                            outfit2 = shuffled[1],
                            voted = false,
                            loading = false
                        )
                    } else {
                        _uiState.value = _uiState.value.copy(
                            loading = false,
                            error = "至少需要2套搭配才能进行PK"
                        )
                    }
                } else {
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        error = "加载搭配失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    loading = false,
                    error = "加载搭配失败: ${e.message}"
                )
            }
        }
    }

    /**
     * Only voted or error changes here; loading is never touched, so no progress state shows while
     * the vote request runs.
     */
    fun voteOutfit(outfit1Id: Int, outfit2Id: Int, votedOutfitId: Int) {
        viewModelScope.launch {
            try {
                val response = apiService.voteOutfit(
                    mapOf(
                        "outfit1_id" to outfit1Id,
                        "outfit2_id" to outfit2Id,
                        "voted_outfit_id" to votedOutfitId
                    )
                )
                if (response.isSuccessful) {
                    // Only loadOutfits resets voted, when it loads a new pair.
                    _uiState.value = _uiState.value.copy(
                        voted = true
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        error = "投票失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = "投票失败: ${e.message}"
                )
            }
        }
    }
}
