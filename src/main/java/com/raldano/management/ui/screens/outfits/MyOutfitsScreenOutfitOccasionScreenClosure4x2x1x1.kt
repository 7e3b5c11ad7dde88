/*
 * Fills a lazy row with one item per season option, handing the options and the shared
 * selected-season set to a per-index content closure.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector

/** 季节筛选的横向列表内容。 */
internal class MyOutfitsScreenOutfitOccasionScreenClosure4x2x1x1(
    private val seasonOptions: List<Triple<String, ImageVector, String>>,
    private val selectedSeasonFilters: MutableState<Set<String>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Indices run from 0 until size, so each one is valid for seasonOptions.
        lazyRow.items(
            seasonOptions.size,
            itemContent = MyOutfitsScreenOutfitOccasionScreenClosure4x2x1x1x1(seasonOptions, selectedSeasonFilters)
        )
    }
}
