/*
 * Selection callback for the add-to-wardrobe radio buttons. It stores the chosen target in shared
 * nullable state, where null means nothing chosen yet.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

/**
 * 加入衣橱单选按钮选择回调
 * 处理用户选择目标衣橱时的状态变化
 */
internal class ClothingListScreenClothingListScreenClosure10x18x1(
    private val addToWardrobeSelectedTargetDelegate: MutableState<AddToWardrobeTarget?>
) : (AddToWardrobeTarget) -> Unit {
    override fun invoke(target: AddToWardrobeTarget) {
        // Picking the same target again simply writes the same value back into the state.
        addToWardrobeSelectedTargetDelegate.value = target
    }
}
