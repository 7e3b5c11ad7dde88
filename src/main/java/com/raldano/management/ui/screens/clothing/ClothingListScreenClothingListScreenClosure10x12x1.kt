/*
 * Converts a positive request counter into opening the add-to-wardrobe dialog.
 */
package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.CoroutineScope

internal class ClothingListScreenClothingListScreenClosure10x12x1(
    private val addToWardrobeDialogRequestedState: androidx.compose.runtime.MutableState<Int>,
    private val showAddToWardrobeDialogState: androidx.compose.runtime.MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 當從勾選列呼叫時，觸發顯示加入衣櫃對話框
        if (addToWardrobeDialogRequestedState.value > 0) {
            // Only ever sets the flag to true; a counter of 0 leaves it as it is. The counter is
            // not reset here, so it stays above 0.
            showAddToWardrobeDialogState.value = true
        }
    }
}
