/*
 * Callback that dismisses the delete confirmation by setting its shared visibility flag to false.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingListScreenClothingListScreenClosure10x14x1(
    private val showDeleteConfirmDialogState: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // 關閉刪除確認
        showDeleteConfirmDialogState.value = false
    }
}
