/*
 * Renders one OutfitPreviewCard per outfit inside a lazy list, marking a card selected when its
 * outfit id is in the shared selection set. Both MutableState holders are read inside each item,
 * and the same holders go to every card's click handler.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.raldano.management.data.model.Outfit

internal class MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x4x1x1x1x3(
    private val outfitsForOccasion: List<Outfit>,
    private val selectedOutfitIds: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val onNavigateToOutfitDetail: (Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A null key makes items keyed by position, and every index gets a null content type.
        scope.items(
            outfitsForOccasion.size,
            null,
            { index: Int -> null },
            { index: Int ->
                val outfit = outfitsForOccasion.get(index)
                // For example, with selected ids {3, 7}, outfit 7 is selected.
                val selected = selectedOutfitIds.value.contains(outfit.id)
                OutfitPreviewCard(
                    outfit = outfit,
                    isSelected = selected,
                    isSelectionMode = isSelectionMode.value,
                    onClick = MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x4x1x1x1x3x1x1(
                        selected,
                        outfit,
                        onNavigateToOutfitDetail,
                        isSelectionMode,
                        selectedOutfitIds
                    )
                )
            }
        )
    }
}
