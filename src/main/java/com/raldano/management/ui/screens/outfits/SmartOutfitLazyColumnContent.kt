/*
 * Builds the smart outfit screen's LazyColumn items as a LazyListScope lambda. The items appear in
 * this order: an optional weather header, a fixed header, then a list header and one full-width
 * card per outfit when outfits exist, and finally an optional error card.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * 智能穿搭页 LazyColumn 内容（天气、头部、穿搭列表、错误提示）。
 */
fun SmartOutfitLazyColumnContent(
    uiState: State<SmartOutfitUiState>,
    viewModel: SmartOutfitViewModel,
    onNavigateToClothingDetail: (Int) -> Unit,
    dirty: Int,
    preferMatting: Boolean
): (LazyListScope).() -> Unit {
    // The returned lambda reads uiState.value each time it runs instead of capturing values at
    // call time.
    return {
        uiState.value.weather?.let { weather -> item { WeatherHeader(weather) } }
        item { SmartOutfitHeader(uiState, viewModel) }
        // With an empty outfit list, neither the list header nor any card is emitted.
        if (uiState.value.outfits.isNotEmpty()) {
            item { OutfitsHeader(uiState, viewModel) }
            // The zero-based position goes to each card, so the third outfit gets index 2.
            itemsIndexed(uiState.value.outfits) { index, outfit ->
                Card(modifier = Modifier.fillMaxWidth()) {
                    SmartOutfitCardContent(
                        outfit = outfit,
                        index = index,
                        viewModel = viewModel,
                        onNavigateToClothingDetail = onNavigateToClothingDetail,
                        dirty = dirty,
                        preferMatting = preferMatting
                    )
                }
            }
        }
        // The error card comes after the outfits, so it shows below any results still listed.
        uiState.value.error?.let { error -> item { ErrorCard(error) } }
    }
}
