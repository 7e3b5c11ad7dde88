/*
 * Compose content for the cancel button of the delete dialog. Clicking it only sets the shared
 * dialog-visibility state to false and leaves the selection as it was.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * 取消按钮
 * 关闭删除确认对话框
 */
internal class ClothingListScreenClothingListScreenClosure10x16(
    private val showDeleteConfirmDialogDelegate: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val showDeleteConfirmDialog = showDeleteConfirmDialogDelegate
        // Keyed on the state holder, so the same lambda is reused across recompositions unless a
        // different holder is passed in.
        val onClick: () -> Unit = remember(showDeleteConfirmDialog) {
            { showDeleteConfirmDialog.value = false }
        }
        TextButton(onClick = onClick) {
            Text("取消")
        }
    }
}
