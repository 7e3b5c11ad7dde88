/*
 * Builds the lazy-list content for the outfits screen, with one rounded card per occasion option,
 * each holding the outfits that match that occasion and the active clothing and season filters.
 * The caller passes the class as the LazyListScope content. For each index it reads the option's
 * display name and optional occasion key, computes the filtered outfits, and hands them to the
 * card content class. The selection state and navigation callbacks pass through to that class
 * unchanged.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.raldano.management.ui.theme.DesignSystem

internal class MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x4(
    private val occasionOptions: List<Pair<String, String?>>,
    private val filterClothingId: Int?,
    private val uiState: State<MyOutfitsUiState>,
    private val selectedSeasonFilters: MutableState<Set<String>>,
    private val onNavigateToOccasionDetail: (String) -> Unit,
    private val dirty: Int,
    private val selectedOutfitIds: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val onNavigateToOutfitDetail: (Int) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Emits one item per occasion option, so an empty option list produces no cards.
        lazyColumn.items(occasionOptions.size) { index ->
            val displayName = occasionOptions[index].component1()
            val occasionFilter = occasionOptions[index].component2()
            // Outfits of this occasion, narrowed by the clothing and season filters
            val scopedOutfits =
                remember(
                    uiState.value.outfits,
                    occasionFilter,
                    selectedSeasonFilters.value,
                    filterClothingId,
                ) {
                    // Because of the remember keys, this filtering reruns only when the outfits,
                    // occasion key, season set or clothing id change; otherwise the cached list is
                    // reused.
                    val outfitsList = uiState.value.outfits
                    val seasonFilters = selectedSeasonFilters.value
                    // A null clothing id keeps every outfit; with id 7, only outfits holding a
                    // clothing item whose id is 7 remain.
                    var base = outfitsList.let { list ->
                        filterClothingId?.let { clothingId ->
                            list.filter { outfit ->
                                outfit.clothingItems.any { it.clothing.id == clothingId }
                            }
                        } ?: list
                    }
                    // A null occasion key skips this step; otherwise matching is substring
                    // containment, so key "Work" matches occasion "Work, Formal".
                    var filtered = occasionFilter?.let { occasion ->
                        base.filter { outfit ->
                            val outfitOccasion = outfit.occasion
                            // When an occasion key is set, outfits with no occasion are dropped.
                            outfitOccasion != null && outfitOccasion.contains(occasion)
                        }
                    } ?: base
                    // An empty season set applies no season filtering.
                    if (seasonFilters.isNotEmpty()) {
                        filtered = filtered.filter { outfit ->
                            val outfitSeason = outfit.season
                            if (outfitSeason != null) {
                                // The outfit passes if its season text contains any selected
                                // season, e.g. "Spring,Summer" with {Summer}.
                                seasonFilters.any { filterSeason -> outfitSeason.contains(filterSeason) }
                            } else {
                                false
                            }
                        }
                    }
                    filtered
                }
            val shape = RoundedCornerShape(DesignSystem.CornerRadius.medium)
            val color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = shape,
                color = color,
                content = MyOutfitsScreenMyOutfitsScreenClosure10x2x2x1x4x1x1(
                    onNavigateToOccasionDetail,
                    occasionFilter,
                    dirty,
                    scopedOutfits,
                    displayName,
                    selectedOutfitIds,
                    isSelectionMode,
                    onNavigateToOutfitDetail,
                ),
            )
        }
    }
}
