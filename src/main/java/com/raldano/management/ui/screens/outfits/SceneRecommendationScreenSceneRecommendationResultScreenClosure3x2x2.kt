/*
 * Renders the recommendation result list by adding one lazy-list item per entry in the current UI
 * state's display list. Each item shows a SceneRecommendationOutfitCard with the outfit and its
 * 1-based position, so index 0 shows as 1. The card also gets a callback built from that item's
 * index and outfit together with the shared selection, form-field and save-dialog states, so every
 * card writes into the same dialog state.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.raldano.management.util.LanguageManager

/**
 * The MutableState fields are owned by the enclosing screen and passed in by reference, so writes
 * made through the per-card callback are seen by whatever reads those states.
 */
internal class SceneRecommendationScreenSceneRecommendationResultScreenClosure3x2x2(
    private val uiState: State<SceneRecommendationResultUiState>,
    private val onNavigateToClothingDetail: (Int) -> Unit,
    private val dirty: Int,
    private val languageManager: LanguageManager,
    private val selectedOutfitIndex: MutableState<Int>,
    private val outfitName: MutableState<String>,
    private val outfitDescription: MutableState<String>,
    private val outfitSeason: MutableState<String>,
    private val outfitOccasion: MutableState<String>,
    private val showSaveOutfitDialog: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // The list is read once per invoke, and both the item count and the item lookup use this
        // same list, so an index from 0 to size - 1 never goes out of range even if the state
        // changes later.
        val items = uiState.value.displayList
        listScope.items(
            count = items.size,
            key = null,
            contentType = SceneRecommendationScreenSceneRecommendationResultScreenInvokeInlinedItemsIndexedDefaultClosure3x2x2x2(items),
            itemContent = { index ->
                val outfit = items[index]
                SceneRecommendationOutfitCard(
                    outfit,
                    index + 1,
                    onNavigateToClothingDetail,
                    SceneRecommendationScreenSceneRecommendationResultScreenClosure3x2x2x1x1(
                        index,
                        languageManager,
                        outfit,
                        selectedOutfitIndex,
                        outfitName,
                        outfitDescription,
                        outfitSeason,
                        outfitOccasion,
                        showSaveOutfitDialog,
                    ),
                )
            },
        )
    }
}
