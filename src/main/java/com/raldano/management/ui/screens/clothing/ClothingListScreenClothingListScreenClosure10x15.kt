/*
 * Compose content for the delete-confirmation button. On click it passes the selected ids to the
 * view model's batch delete. In the completion callback it clears the selection, closes the
 * confirm dialog and writes the toast text and a success or error flag into MutableState holders
 * that are shared with the screen.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 确认删除按钮
 * 将所有选中的 ID 传递给 ViewModel 进行批量删除
 */
internal class ClothingListScreenClothingListScreenClosure10x15(
    private val viewModel: ClothingListViewModel,
    private val selectedIdsDelegate: MutableState<Set<Int>>,
    private val showDeleteConfirmDialogDelegate: MutableState<Boolean>,
    private val toastMessageDelegate: MutableState<String>,
    private val showSuccessToastDelegate: MutableState<Boolean>,
    private val showErrorToastDelegate: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The selected ids are copied with toList when the button is clicked. The selection itself
        // is cleared only in the callback, after the view model reports its counts.
        TextButton(
            onClick = {
                // 批量删除服装
                viewModel.deleteClothingBatch(
                    selectedIdsDelegate.value.toList()
                ) { successCount, failCount ->
                    // 清空选中状态
                    selectedIdsDelegate.value = emptySet()
                    // 关闭确认对话框
                    showDeleteConfirmDialogDelegate.value = false

                    // 根据结果显示正确的 Toast
                    if (failCount == 0) {
                        // This branch runs only when nothing failed. For example, 3 selected, 3
                        // succeeded and 0 failed raises the success toast.
                        val msg = "成功删除 $successCount 件服装"
                        toastMessageDelegate.value = msg
                        showSuccessToastDelegate.value = true
                    } else {
                        // Any failure, even 1 of 5, lands here. A partial success therefore raises
                        // the error toast while still reporting both counts.
                        val msg = "删除完成：成功 $successCount 件，失败 $failCount 件"
                        toastMessageDelegate.value = msg
                        showErrorToastDelegate.value = true
                    }
                }
            }
        ) {
            Text("删除")
        }
    }
}
