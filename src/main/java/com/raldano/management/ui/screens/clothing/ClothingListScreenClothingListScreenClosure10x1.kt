/*
 * Builds the top area of the clothing list screen as a composable function object: a full-width
 * column with a flat white header, then an optional compare panel and an optional batch-action
 * panel. The class only holds the screen's shared state holders and passes subsets of them to
 * three child composable objects. The children read and write those same holders, so a change made
 * inside a panel makes this column recompose. The header is always shown, while each panel depends
 * on flags that other code toggles.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.raldano.management.util.LanguageManager

/**
 * ClothingListScreen 的頂部內容：固定區塊、比較面板與勾選模式批次操作面板
 */
internal class ClothingListScreenClothingListScreenClosure10x1(
    private val showFilterDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val showSortDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val languageManager: LanguageManager,
    private val uiState: androidx.compose.runtime.State<ClothingListUiState>,
    private val isCompareMode: androidx.compose.runtime.MutableState<Boolean>,
    private val compareIds: androidx.compose.runtime.MutableState<Set<Int>>,
    private val onNavigateToCompare: (List<Int>) -> Unit,
    private val showInfoToast: androidx.compose.runtime.MutableState<Boolean>,
    private val toastMessage: androidx.compose.runtime.MutableState<String>,
    private val isSelectionMode: androidx.compose.runtime.MutableState<Boolean>,
    private val selectedIds: androidx.compose.runtime.MutableState<Set<Int>>,
    private val addToWardrobeDialogRequested: androidx.compose.runtime.MutableState<Int>,
    private val showDeleteConfirmDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val selectionAction: androidx.compose.runtime.MutableState<String?>
) : @Composable () -> Unit {
    /**
     * Reading isCompareMode, isSelectionMode and selectedIds through .value here subscribes this
     * composable to them, so flipping any of them adds or removes a panel on the next
     * recomposition.
     */
    @Composable
    override fun invoke() {
        // Panels are stacked top to bottom in a fixed order, so the compare panel always sits
        // above the batch panel when both are visible.
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            // 頂部固定區塊
            androidx.compose.material3.Surface(
                color = androidx.compose.ui.graphics.Color.White,
                shadowElevation = 0.dp,
                content = ClothingListScreenClothingListScreenClosure10x1x1x1(showFilterDialog, showSortDialog, languageManager, uiState)
            )

            // 比較面板
            if (isCompareMode.value) {
                // Elevation 2.dp, against the header's 0.dp, visually lifts the compare panel; its
                // child gets isCompareMode and compareIds so it can leave compare mode or navigate
                // with the chosen ids.
                androidx.compose.material3.Surface(
                    color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
                    shadowElevation = 2.dp,
                    content = ClothingListScreenClothingListScreenClosure10x1x1x2(languageManager, compareIds, isCompareMode, onNavigateToCompare, showInfoToast, toastMessage)
                )
            }

            // 勾選模式批次操作面板
            if (isSelectionMode.value || selectedIds.value.isNotEmpty()) {
                // Visible while selection mode is on or while any id remains selected; for
                // example, selectedIds = {3} with the mode off still shows the panel, so the set
                // must be emptied to hide it.
                androidx.compose.material3.Surface(
                    color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
                    shadowElevation = 2.dp,
                    content = ClothingListScreenClothingListScreenClosure10x1x1x3(languageManager, selectedIds, uiState, addToWardrobeDialogRequested, showDeleteConfirmDialog, isSelectionMode, selectionAction)
                )
            }

        }
    }
}
