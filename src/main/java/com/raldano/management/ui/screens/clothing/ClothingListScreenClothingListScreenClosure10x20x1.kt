/*
 * Callback that closes the add-to-wardrobe dialog by setting its shared visibility flag to false.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

/** 隐藏添加到衣柜对话框回调 */
internal class ClothingListScreenClothingListScreenClosure10x20x1(
    private val showAddToWardrobeDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { showAddToWardrobeDialog.value = false }
}
