/*
 * Fills a lazy vertical grid with one OutfitGridItem per displayed outfit and routes each click by
 * mode. In selection mode, a click toggles the outfit's id in the shared selected-id set.
 * Otherwise, it navigates to that outfit's detail by id.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.Outfit

internal class MyOutfitsScreenOutfitOccasionScreenClosure4x2x1x3(
    private val displayedOutfits: List<Outfit>,
    private val selectedOutfitIds: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val onNavigateToOutfitDetail: (Int) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(LazyVerticalGrid: LazyGridScope) {
        LazyVerticalGrid.items(displayedOutfits) { outfit ->
            val selected = selectedOutfitIds.value.contains(outfit.id)

            // The click handler uses the selected value read when this item was composed to decide
            // whether to add or remove the id.
            OutfitGridItem(outfit, isSelectionMode.value, selected) {
                // 选择模式下切换选中状态，否则打开详情
                if (isSelectionMode.value) {
                    // A new set is assigned on each click; for example, clicking id 2 with {1,2}
                    // gives {1}, and clicking it again gives {1,2}.
                    selectedOutfitIds.value =
                        if (selected) {
                            selectedOutfitIds.value - outfit.id
                        } else {
                            selectedOutfitIds.value + outfit.id
                        }
                } else onNavigateToOutfitDetail(outfit.id)
            }
        }
    }
}
