/*
 * Handles a tap on one clothing item by mode: compare mode takes priority over selection mode, and
 * with neither active it opens the item's detail by id. isCompareSelected and isSelected are fixed
 * when the handler is built, so the toggle direction follows those values rather than re-reading
 * the sets.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

import com.raldano.management.data.model.Clothing

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x3x5x1x1x1(
    private val isCompareSelected: Boolean,
    private val clothing: Clothing,
    private val isSelected: Boolean,
    private val onNavigateToClothingDetail: (Int) -> Unit,
    private val isCompareMode: MutableState<Boolean>,
    private val compareIds: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val selectedIds: MutableState<Set<Int>>,
) : () -> Unit {
    override fun invoke() {
        // When four ids are already present, a tap on an unselected item reassigns the same set,
        // so the pick is silently ignored, while removal always works.
        if (isCompareMode.value) {
            // 对比模式最多选 4 件
            compareIds.value =
                if (isCompareSelected) compareIds.value - clothing.id
                else if (compareIds.value.size < 4) compareIds.value + clothing.id
                else compareIds.value
        } else if (isSelectionMode.value) {
            selectedIds.value = if (isSelected) selectedIds.value - clothing.id else selectedIds.value + clothing.id
        } else {
            onNavigateToClothingDetail(clothing.id)
        }
    }
}
