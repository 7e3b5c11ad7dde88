package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/** 筛选/排序栏：按钮靠右 */
internal class ClothingListScreenClothingListScreenClosure10x1x1x1(
    private val showFilterDialog: MutableState<Boolean>,
    private val showSortDialog: MutableState<Boolean>,
    private val languageManager: LanguageManager,
    private val uiState: State<ClothingListUiState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            ClothingListScreenClothingListScreenClosure10x1x1x1x1x1(showFilterDialog, showSortDialog, languageManager, uiState)()
        }
    }
}

/** 对比栏：已选件数、开始对比（至少两件）、退出对比 */
internal class ClothingListScreenClothingListScreenClosure10x1x1x2(
    private val languageManager: LanguageManager,
    private val compareIds: MutableState<Set<Int>>,
    private val isCompareMode: MutableState<Boolean>,
    private val onNavigateToCompare: (List<Int>) -> Unit,
    private val showInfoToast: MutableState<Boolean>,
    private val toastMessage: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val isChinese = languageManager.isChinese()
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                if (isChinese) "对比：已选 ${compareIds.value.size}/4" else "Compare: ${compareIds.value.size}/4",
                style = MaterialTheme.typography.labelMedium,
            )
            Row {
                TextButton(onClick = {
                    if (compareIds.value.size >= 2) {
                        onNavigateToCompare(compareIds.value.toList())
                    } else {
                        toastMessage.value = LocalizationHelper.localizedLabel("请至少选择两件服装进行对比", isChinese)
                        showInfoToast.value = true
                    }
                }) { Text(LocalizationHelper.localizedLabel("开始对比", isChinese)) }
                TextButton(onClick = {
                    compareIds.value = emptySet()
                    isCompareMode.value = false
                }) { Text(LocalizationHelper.localizedLabel("退出", isChinese)) }
            }
        }
    }
}

/** 选择栏左侧：已选件数 */
internal class ClothingListScreenClothingListScreenClosure10x1x1x3x1x1(
    private val languageManager: LanguageManager,
    private val selectedIds: MutableState<Set<Int>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            if (languageManager.isChinese()) "已选 ${selectedIds.value.size} 件" else "${selectedIds.value.size} selected",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** 全选 / 全不选当前列表 */
internal class ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x1x1(
    private val uiState: State<ClothingListUiState>,
    private val selectedIds: MutableState<Set<Int>>,
) : () -> Unit {
    override fun invoke() {
        val all = uiState.value.clothingList.map { it.id }.toSet()
        selectedIds.value = if (selectedIds.value.containsAll(all)) emptySet() else all
    }
}

internal class ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x2(
    private val languageManager: LanguageManager,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = LocalizationHelper.localizedLabel("全选", languageManager.isChinese()), style = MaterialTheme.typography.labelSmall)
    }
}
