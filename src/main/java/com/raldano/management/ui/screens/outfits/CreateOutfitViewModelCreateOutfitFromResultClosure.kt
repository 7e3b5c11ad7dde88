/*
 * Saves one scene recommendation outfit as a new outfit through the view model's API service. It
 * then reports the result through onSuccess with the saved outfit, or through onError with a
 * message. Where the recommendation leaves a field empty, the value is filled from the current
 * screen state.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.Outfit
import com.raldano.management.data.model.OutfitCreate
import com.raldano.management.data.model.SceneRecommendationOutfit
import kotlinx.coroutines.CoroutineScope

/** 补全结果创建为穿搭 */
internal class CreateOutfitViewModelCreateOutfitFromResultClosure(
    private val outfit: SceneRecommendationOutfit,
    private val onError: (String) -> Unit,
    private val viewModel: CreateOutfitViewModel,
    private val onSuccess: (Outfit) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ids = outfit.safeItems.map { it.id }
        // With no item ids nothing is sent, because an outfit needs at least one item.
        if (ids.isEmpty()) {
            onError("搭配无单品")
            return
        }
        try {
            // A blank screen description turns into null, so the recommendation's reason is used
            // instead.
            val desc = viewModel._uiState.value.description.ifBlank { null } ?: outfit.reason
            // Seasons and occasions come from the recommendation first, then from screen state,
            // joined with ";", so ["春","夏"] becomes "春;夏"; if both are empty the field is null.
            val create = OutfitCreate(
                name = outfit.name?.takeIf { it.isNotBlank() } ?: "AI 补全",
                description = desc,
                clothingIds = ids,
                season = outfit.seasons?.takeIf { it.isNotEmpty() }?.joinToString(";") ?: viewModel._uiState.value.seasons.takeIf { it.isNotEmpty() }?.joinToString(";"),
                occasion = outfit.occasions?.takeIf { it.isNotEmpty() }?.joinToString(";") ?: viewModel._uiState.value.occasions.takeIf { it.isNotEmpty() }?.joinToString(";")
            )
            val response = viewModel.apiService.createOutfit(create)
            val body = response.body()
            // A success status with a null body still counts as a failure.
            if (response.isSuccessful && body != null) {
                onSuccess(body)
            } else {
                onError(response.message().ifBlank { "创建失败" })
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a network error, ends in onError, with a default
            // message when it has none.
            onError(e.message ?: "创建失败")
        }
    }
}
