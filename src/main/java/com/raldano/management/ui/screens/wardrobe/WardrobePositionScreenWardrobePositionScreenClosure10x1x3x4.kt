/*
 * Draws the action bar shown during batch selection as a composable function object: a full-width
 * row with the selected count on the left and a spaced row of text buttons on the right. All
 * screen state comes in as MutableState holders shared with the caller. Reading their values here
 * ties the bar's recomposition to them, and each button's handler is built from only the holders
 * it needs. Buttons that act on the selection are disabled when selectedIds is empty, while the
 * cancel button and the first button stay enabled.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.WardrobeClothing
import com.raldano.management.ui.theme.DesignSystem

/**
 * 批量选择模式下的操作栏：显示已选数量和批量操作按钮。
 */
internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4(
    private val selectedIds: MutableState<Set<Int>>,
    private val showMoveWardrobeDialog: MutableState<Boolean>,
    private val showChangePositionDialog: MutableState<Boolean>,
    private val showDeleteConfirm: MutableState<Boolean>,
    private val isSelectionMode: MutableState<Boolean>,
    private val displayedItems: List<WardrobeClothing>,
    private val viewModel: WardrobePositionViewModel,
    private val mattingWaitHintText: MutableState<String>,
    private val batchGoodsMattingBusy: MutableState<Boolean>,
    private val mattingToastMessage: MutableState<String>,
    private val showMattingInfoToast: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DesignSystem.Spacing.lg, vertical = DesignSystem.Spacing.xs),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The count is the size of the id set, so three selected ids show 已选3件 and an empty
            // set shows 已选0件.
            Text(
                text = "已选" + selectedIds.value.size + "件",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This button has no enabled condition, so it stays usable with nothing selected.
                // Its handler and its content are both built from displayedItems and selectedIds,
                // and neither is remembered, so new instances are made on each recomposition.
                TextButton(
                    onClick = WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x1(displayedItems, selectedIds),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                    content = WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x2(displayedItems, selectedIds),
                )
                TextButton(
                    onClick = remember(showMoveWardrobeDialog) {
                        WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x3x1(showMoveWardrobeDialog)
                    },
                    enabled = selectedIds.value.isNotEmpty(),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                ) {
                    Text("换衣柜")
                }
                TextButton(
                    onClick = remember(showChangePositionDialog) {
                        WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x4x1(showChangePositionDialog)
                    },
                    enabled = selectedIds.value.isNotEmpty(),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                ) {
                    Text("换位置")
                }
                // Besides a non-empty selection, this button needs batchGoodsMattingBusy to be
                // false. With two items selected but busy set to true, it stays disabled until
                // that holder is reset.
                TextButton(
                    onClick = WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x5(
                        viewModel,
                        selectedIds,
                        mattingWaitHintText,
                        batchGoodsMattingBusy,
                        mattingToastMessage,
                        showMattingInfoToast,
                    ),
                    enabled = selectedIds.value.isNotEmpty() && !batchGoodsMattingBusy.value,
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                ) {
                    Text("抠图")
                }
                TextButton(
                    onClick = remember(showDeleteConfirm) {
                        WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x6x1(showDeleteConfirm)
                    },
                    enabled = selectedIds.value.isNotEmpty(),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                ) {
                    Text("删除")
                }
                // Keyed on both holders, this handler is rebuilt if either holder object changes.
                // The button has no enabled condition, so it is always usable.
                TextButton(
                    onClick = remember(isSelectionMode, selectedIds) {
                        WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x7x1(isSelectionMode, selectedIds)
                    },
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                ) {
                    Text("取消")
                }
            }
        }
    }
}
