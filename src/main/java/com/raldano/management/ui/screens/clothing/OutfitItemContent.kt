/*
 * Draws one outfit row of the lazy list as an OutfitCard. It takes the outfit at the row index and
 * a one-based title. It also reads the current selection and mode. Taps on items either toggle the
 * item's selection or go to the detail screen, depending on selection mode. The save button opens
 * the save dialog for this row.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class OutfitItemContent(
    private val items: List<*>,
    private val selectedRecommendationItems: MutableState<Set<Int>>,
    private val onNavigateToDetail: Function1<Int, Unit>,
    private val selectedOutfitIndex: MutableState<Int>,
    private val outfitName: MutableState<String>,
    private val showSaveOutfitDialog: MutableState<Boolean>,
    private val isSelectionMode: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, idx: Int) {
        @Suppress("UNCHECKED_CAST")
        val outfit = items.get(idx) as List<Nothing>
        // One-based title, so idx 2 gives "第 3 套".
        val title = "第 ${idx + 1} 套"
        val selectedItems = selectedRecommendationItems.value
        val selectionMode = isSelectionMode.value
        // 选择模式下点击切换选中状态，否则打开详情
        val onItemToggle: (Int) -> Unit = if (isSelectionMode.value) {
            remember(selectedRecommendationItems) {
                ToggleRecommendationItemSelection(selectedRecommendationItems)
            }
        } else {
            onNavigateToDetail
        }
        // idx is part of the key, so each row keeps an action bound to its own index.
        val onSave = remember(selectedOutfitIndex, idx, outfitName, showSaveOutfitDialog) {
            OpenSaveOutfitDialogAction(idx, selectedOutfitIndex, outfitName, showSaveOutfitDialog)
        }
        OutfitCard(
            title = title,
            items = outfit,
            selectedItems = selectedItems,
            isSelectionMode = selectionMode,
            onItemToggle = onItemToggle,
            onSave = onSave
        )
    }
}
