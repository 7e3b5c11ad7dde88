/*
 * Compose text that builds the delete warning from the current size of the shared selection set.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 删除确认提示文本，显示选中的服装数量
 */
internal class ClothingListScreenClothingListScreenClosure10x17(
    private val selectedIdsDelegate: MutableState<Set<Int>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading value here makes the text recompose whenever the selection changes. With 4 ids
        // selected, the count reads 4.
        Text(
            text = "确定要删除选中的 ${selectedIdsDelegate.value.size} 件服装吗？此操作不可恢复。"
        )
    }
}
