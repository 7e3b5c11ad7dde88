/*
 * Fills a lazy list with one row per recommended outfit. Each row is drawn by OutfitItemContent,
 * which gets the outfit list and the selection, navigation and save-dialog holders.
 * OutfitItemContentType supplies each row's content type. Nothing is added while the outfit list
 * is empty.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ClothingRecommendationsScreenClothingRecommendationsScreenClosure4x4x1(
    private val uiState: State<ClothingRecommendationsUiState>,
    private val selectedRecommendationItems: MutableState<Set<Int>>,
    private val onNavigateToDetail: Function1<Int, Unit>,
    private val selectedOutfitIndex: MutableState<Int>,
    private val outfitName: MutableState<String>,
    private val showSaveOutfitDialog: MutableState<Boolean>,
    private val isSelectionMode: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(it: LazyListScope) {
        if (uiState.value.outfits.isNotEmpty()) {
            // The list is read once, so the count, content type and row content all use the same
            // snapshot.
            val outfits = uiState.value.outfits
            it.items(
                count = outfits.size,
                key = null,
                contentType = OutfitItemContentType(outfits),
                itemContent = OutfitItemContent(
                    outfits,
                    selectedRecommendationItems,
                    onNavigateToDetail,
                    selectedOutfitIndex,
                    outfitName,
                    showSaveOutfitDialog,
                    isSelectionMode
                )
            )
        }
    }
}
