/*
 * Click handler for the outer-wear grid cell. In edit mode it opens the replace dialog for the
 * "outer" slot; otherwise it opens the detail of the item in that cell.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

/** 外套格：点击进入替换或跳转衣物详情 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x1x1(
    private val gridDisplay: OutfitClothingPickerFilterUtils.NineGridDisplay,
    private val editMode: MutableState<Boolean>,
    private val showReplaceSlotDialog: MutableState<String?>,
    private val onNavigateToClothingDetail: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (editMode.value) {
            showReplaceSlotDialog.value = "outer"
        } else {
            // Reads index 0 of cells, and an empty cell makes the tap do nothing.
            val c = gridDisplay.cells[0]
            c?.let { onNavigateToClothingDetail(it.id) }
        }
    }
}
