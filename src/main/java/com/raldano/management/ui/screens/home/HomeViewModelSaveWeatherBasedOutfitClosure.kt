/*
 * Saves one weather-recommended outfit through the API, run as a suspend function inside a
 * coroutine scope. It marks this outfit's index as saving in the view model's UI state and builds
 * an OutfitCreate from the outfit's fields. The saving index is cleared on success, on a failed
 * response and on an exception, and then exactly one of onSuccess or onError is called.
 */
package com.raldano.management.ui.screens.home

import com.raldano.management.data.model.Outfit
import com.raldano.management.data.model.OutfitCreate
import com.raldano.management.data.model.SceneRecommendationOutfit
import kotlinx.coroutines.CoroutineScope

/**
 * 天气推荐单套方案：保存到衣橱接口。
 */
internal class HomeViewModelSaveWeatherBasedOutfitClosure(
    private val outfit: SceneRecommendationOutfit,
    private val onError: (String) -> Unit,
    private val homeViewModel: HomeViewModel,
    private val index: Int,
    private val onSuccess: (Outfit) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val clothingIds = outfit.safeItems.map { it.id }
        // An outfit without items is rejected before the UI state is touched, so
        // savingWeatherOutfitIndex is never set for it.
        if (clothingIds.isEmpty()) {
            onError("搭配无单品")
            return
        }
        homeViewModel._uiState.value = homeViewModel._uiState.value.copy(savingWeatherOutfitIndex = index)
        try {
            val name = outfit.name?.takeIf { it.isNotBlank() } ?: "天气推荐搭配"
            val desc = outfit.reason?.takeIf { it.isNotBlank() }
            // Seasons and occasions are joined with semicolons, e.g. ["spring", "autumn"] becomes
            // "spring;autumn". A null or empty list is sent as null.
            val seasons = outfit.seasons?.takeIf { it.isNotEmpty() }?.joinToString(";")
            val occasions = outfit.occasions?.takeIf { it.isNotEmpty() }?.joinToString(";")
            val body = OutfitCreate(
                name = name,
                description = desc,
                clothingIds = clothingIds,
                season = seasons,
                occasion = occasions
            )
            val response = homeViewModel.apiService.createOutfit(body)
            homeViewModel._uiState.value = homeViewModel._uiState.value.copy(savingWeatherOutfitIndex = null)
            // A successful status with a null body still counts as a failure.
            if (response.isSuccessful && response.body() != null) {
                onSuccess(response.body()!!)
            } else {
                onError(response.message().ifBlank { "保存失败" })
            }
        } catch (e: Exception) {
            homeViewModel._uiState.value = homeViewModel._uiState.value.copy(savingWeatherOutfitIndex = null)
            onError(e.message ?: "保存失败")
        }
    }
}
