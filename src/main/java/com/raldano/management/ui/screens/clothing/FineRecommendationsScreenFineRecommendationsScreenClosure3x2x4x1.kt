/*
 * Fills a lazy column with one outfit card per fine outfit, and wires each card's item clicks and
 * save action to shared Compose state. In selection mode, an item click toggles that clothing id
 * in the selected set. Otherwise the click goes to onNavigateToDetail. The save action copies the
 * outfit into the outfit form states before it opens the save dialog.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class FineRecommendationsScreenFineRecommendationsScreenClosure3x2x4x1(
    private val uiState: State<ClothingRecommendationsUiState>,
    private val selectedRecommendationItems: MutableState<Set<Int>>,
    private val onNavigateToDetail: (Int) -> Unit,
    private val isSelectionMode: MutableState<Boolean>,
    private val selectedOutfitIndex: MutableState<Int>,
    private val outfitName: MutableState<String>,
    private val outfitDescription: MutableState<String>,
    private val outfitSeason: MutableState<String>,
    private val outfitOccasion: MutableState<String>,
    private val showSaveOutfitDialog: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Read from uiState.value each time the lazy content is built, so the cards follow the
        // latest list of fine outfits.
        val fineOutfits = uiState.value.fineOutfits
        lazyColumn.itemsIndexed(fineOutfits) { index, outfit ->
            OutfitCard(
                "第 ${index + 1} 套",
                outfit.items,
                outfit.reason,
                selectedRecommendationItems.value,
                isSelectionMode.value,
                if (isSelectionMode.value) {
                    // 选择模式下点击单品切换其选中状态
                    remember(selectedRecommendationItems) {
                        { clothingId: Int ->
                            selectedRecommendationItems.value =
                                if (clothingId in selectedRecommendationItems.value) {
                                    // Sets are immutable, so a new set is assigned each time. For
                                    // example, with {3, 7} selected, clicking 7 leaves {3}, and
                                    // clicking 5 gives {3, 7, 5}.
                                    selectedRecommendationItems.value - clothingId
                                } else {
                                    selectedRecommendationItems.value + clothingId
                                }
                        }
                    }
                } else {
                    // Outside selection mode, the clicked clothing id goes straight to detail
                    // navigation.
                    onNavigateToDetail
                },
                {
                    // The index is 0-based while the name is 1-based, so the outfit at index 2 is
                    // named with 3.
                    selectedOutfitIndex.value = index
                    outfitName.value = "精细推荐 ${index + 1}"
                    // A null reason becomes an empty description.
                    outfitDescription.value = outfit.reason ?: ""
                    // Season and occasion are cleared so that values from an earlier save don't
                    // carry over.
                    outfitSeason.value = ""
                    outfitOccasion.value = ""
                    // Set last, so the dialog opens with the form fields already filled.
                    showSaveOutfitDialog.value = true
                }
            )
        }
    }
}
