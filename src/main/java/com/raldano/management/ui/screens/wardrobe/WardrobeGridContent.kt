/*
 * Adds one grid cell for each clothing item in the filtered list, and every cell shares the same
 * selection state.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState

import com.raldano.management.data.model.Clothing

internal class WardrobeGridContent(
    private val filteredList: List<Clothing>,
    private val addToPositionSelectedIds: MutableState<Set<Int>>
) {
    operator fun invoke(scope: LazyGridScope) {
        scope.items(
            count = filteredList.size,
            key = { index -> WardrobeScreenWardrobeScreenClosure40x5x1x4x1x1(filteredList[index]) },
            contentType = { null },
            itemContent = { index ->
                WardrobeGridItemContent(filteredList, addToPositionSelectedIds).invoke(this, index)
            }
        )
    }
}
