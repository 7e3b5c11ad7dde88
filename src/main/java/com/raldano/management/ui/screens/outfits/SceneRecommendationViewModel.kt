/*
 * Keeps the scene-recommendation form in one state flow, checks that at least one text condition
 * is filled, and sends one request per generateRecommendations call on the view-model scope. Each
 * update method copies the current state with one field changed, and all of them except
 * selectWardrobe also clear any error. A success with outfits hands the outfits and the request to
 * SceneRecommendationCache, fills recommendations, then emits a one-shot navigation event. Every
 * other outcome ends loading and either sets or clears the error message.
 */
package com.raldano.management.ui.screens.outfits

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.SceneRecommendationsRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SceneRecommendationViewModel @Inject constructor(
    private val apiService: ApiService
) : ViewModel() {

    /**
     * Every write replaces the whole state with a copy, so collectors always receive a new
     * immutable value rather than a mutated one.
     */
    private val _uiState = MutableStateFlow(SceneRecommendationUiState())
    val uiState: StateFlow<SceneRecommendationUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, only collectors active at the moment of emit get the event, and
     * emit suspends until they take it.
     */
    private val _navigateToResult = MutableSharedFlow<Unit>()
    val navigateToResult: Flow<Unit> = _navigateToResult

    fun updateOccasion(occasion: String) {
        _uiState.value = _uiState.value.copy(occasion = occasion, errorMessage = null)
    }

    fun updateStyle(style: String) {
        _uiState.value = _uiState.value.copy(style = style, errorMessage = null)
    }

    fun updateSeason(season: String) {
        _uiState.value = _uiState.value.copy(season = season, errorMessage = null)
    }

    fun updateDescription(description: String) {
        _uiState.value = _uiState.value.copy(description = description, errorMessage = null)
    }

    /**
     * This setter leaves any existing error message in place. A null id means the request carries
     * no wardrobe id.
     */
    fun selectWardrobe(wardrobeId: Int?) {
        _uiState.value = _uiState.value.copy(selectedWardrobeId = wardrobeId)
    }

    fun updateRecommendationScope(scope: String) {
        _uiState.value = _uiState.value.copy(recommendationScope = scope, errorMessage = null)
    }

    fun generateRecommendations() {
        val currentState = _uiState.value

        // One non-empty field is enough: a form with only season filled passes. Whitespace-only
        // text counts as filled, because isNotEmpty does not trim.
        val hasRequirement = currentState.occasion.isNotEmpty() ||
                           currentState.style.isNotEmpty() ||
                           currentState.season.isNotEmpty() ||
                           currentState.description.isNotEmpty()

        // On a validation failure no coroutine starts and isLoading is not touched; only the
        // message changes.
        if (!hasRequirement) {
            _uiState.value = currentState.copy(
                errorMessage = "请至少填写一个条件"
            )
            return
        }

        viewModelScope.launch {
            // The request is built from this pre-launch snapshot; later states copy the current
            // state, so edits made during the request are kept when it finishes.
            _uiState.value = currentState.copy(isLoading = true, errorMessage = null, recommendations = emptyList())

            try {
                // Community scope ignores the selected wardrobe and asks for community data instead
                val request = SceneRecommendationsRequest(
                    occasion = currentState.occasion.takeIf { it.isNotEmpty() },
                    style = currentState.style.takeIf { it.isNotEmpty() },
                    season = currentState.season.takeIf { it.isNotEmpty() },
                    description = currentState.description.takeIf { it.isNotEmpty() },
                    wardrobeId = if (currentState.recommendationScope != "community") currentState.selectedWardrobeId else null,
                    useAllUsers = if (currentState.recommendationScope == "community") true else null
                )

                // Empty fields were sent as null, and useAllUsers is true or null, never
                // false.
                val response = apiService.generateSceneRecommendations(request)

                if (response.isSuccessful) {
                    // Reading the body has its own try, so a failure here gives an empty list and
                    // takes the "no outfits" branch instead of the outer catch.
                    val safeOutfits = try {
                        val body = response.body()
                        val outfits = body?.safeOutfits ?: emptyList()
                        Log.d("SceneRec", "场景推荐响应: outfits count=${outfits.size}")
                        outfits
                    } catch (e: Exception) {
                        Log.e("SceneRec", "解析场景推荐响应失败", e)
                        emptyList()
                    }
                    // The outfits and the request that produced them are both passed to
                    // SceneRecommendationCache before the state update and the navigation event.
                    if (safeOutfits.isNotEmpty()) {
                        SceneRecommendationCache.hold(safeOutfits)
                        SceneRecommendationCache.holdRequest(request)
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            recommendations = safeOutfits
                        )
                        _navigateToResult.emit(Unit)
                    } else {
                        // A non-null body with no outfits ends with an empty list and no error
                        // message. Only a null body sets the empty-response message.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            errorMessage = if (response.body() == null)
                                "生成推荐失败: 响应数据为空"
                            else null,
                            recommendations = emptyList()
                        )
                    }
                } else {
                    // An HTTP error response shows the response's status message, not its body.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = "生成推荐失败: ${response.message()}"
                    )
                }
            } catch (e: Exception) {
                // Covers exceptions thrown by the call itself. If the exception has no message,
                // the string template shows the literal text "null".
                Log.e("SceneRec", "场景推荐请求异常", e)
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "生成推荐失败: ${e.message}"
                )
            }
        }
    }
}
