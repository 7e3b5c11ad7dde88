/*
 * Click handler for the shoes cell, driven directly by the dress and shoes items instead of the
 * grid cells.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.Clothing

/** 鞋子格：点击进入替换或跳转 */
internal class OutfitDetailScreenOutfitDetailScreenClosure9x2x1x1x1x3x1x1(
    private val dress: Clothing?,
    private val shoes: Clothing?,
    private val editMode: MutableState<Boolean>,
    private val showReplaceSlotDialog: MutableState<String?>,
    private val onNavigateToClothingDetail: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        // With no dress nothing happens in either mode. With a dress, edit mode opens the "shoes"
        // replace dialog; otherwise the shoes detail opens if shoes is set.
        if (editMode.value && dress != null) {
            showReplaceSlotDialog.value = "shoes"
        } else if (dress != null) {
            shoes?.let { onNavigateToClothingDetail(it.id) }
        }
    }
}
