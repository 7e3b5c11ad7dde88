/*
 * Renders one row of the clothing list: the lazy-list index picks a Clothing, whose compare and
 * selected flags come from the captured id sets. Every row callback is wrapped so the caller's
 * handler gets the clothing id, not the row index.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.raldano.management.data.model.Clothing

/** [ClothingListView] row content. [ClothingListView] 行 content。 */
class ClothingListScreenClothingListViewInvokeInlinedItemsDefaultClosure4x1x4(
    private val items: List<Clothing>,
    private val compareIds: Set<Int>,
    private val selectedIds: Set<Int>,
    private val onItemClick: (Int) -> Unit,
    private val onCompareToggle: (Int) -> Unit,
    private val onSelectToggle: (Int) -> Unit,
    private val onRecommendClick: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items; the list is read directly with no bounds check.
        val clothing = items[index]
        // Each lambda captures this row's clothing, so a tap reports that row's id.
        ClothingListItem(
            clothing = clothing,
            onClick = { onItemClick(clothing.id) },
            isInCompare = compareIds.contains(clothing.id),
            isSelected = selectedIds.contains(clothing.id),
            onCompareToggle = { onCompareToggle(clothing.id) },
            onSelectToggle = { onSelectToggle(clothing.id) },
            onRecommendClick = { onRecommendClick(clothing.id) }
        )
    }
}
