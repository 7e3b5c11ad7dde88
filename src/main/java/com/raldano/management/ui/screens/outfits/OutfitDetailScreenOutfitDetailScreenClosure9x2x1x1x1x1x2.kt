/*
 * Click handler for the top cell. In edit mode it opens the replace dialog for the "top" slot;
 * otherwise it opens the detail of the item in that cell.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

/** 上衣格：点击进入替换或跳转 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x1x2(
    private val gridDisplay: OutfitClothingPickerFilterUtils.NineGridDisplay,
    private val editMode: MutableState<Boolean>,
    private val showReplaceSlotDialog: MutableState<String?>,
    private val onNavigateToClothingDetail: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (editMode.value) {
            showReplaceSlotDialog.value = "top"
        } else {
            // Reads index 1 of cells, and an empty cell makes the tap do nothing.
            val c = gridDisplay.cells[1]
            c?.let { onNavigateToClothingDetail(it.id) }
        }
    }
}
