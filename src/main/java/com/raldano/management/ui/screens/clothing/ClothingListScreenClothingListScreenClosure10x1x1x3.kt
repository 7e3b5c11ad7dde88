/*
 * Builds the toolbar shown while items are being selected in the clothing list. On the left is a
 * lightly tinted rounded surface whose content comes from the language manager and the selected
 * ids. On the right is a row of text buttons. The button set depends on `selectionAction`:
 * `"wardrobe"` adds the wardrobe button, `"delete"` adds the delete button, and any other value,
 * including null, shows only the first and last buttons. All click handlers act on the shared
 * state holders passed in.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager

/**
 * Returns a composable lambda rather than drawing directly. Every state read happens inside that
 * lambda, so changes to `selectedIds`, `uiState` or `selectionAction` recompose only the toolbar.
 */
internal fun ClothingListScreenClothingListScreenClosure10x1x1x3(
    languageManager: LanguageManager,
    selectedIds: MutableState<Set<Int>>,
    uiState: State<ClothingListUiState>,
    addToWardrobeDialogRequested: MutableState<Int>,
    showDeleteConfirmDialog: MutableState<Boolean>,
    isSelectionMode: MutableState<Boolean>,
    selectionAction: MutableState<String?>
): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = DesignSystem.Spacing.sm,
                top = DesignSystem.Spacing.xs,
                end = DesignSystem.Spacing.sm,
                bottom = DesignSystem.Spacing.xs
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint is the theme's primary colour at 10% alpha.
        Surface(
            shape = RoundedCornerShape(DesignSystem.CornerRadius.small),
            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
            content = ClothingListScreenClothingListScreenClosure10x1x1x3x1x1(languageManager, selectedIds)
        )

        // 右侧：批量操作按钮
        Row(
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This button is enabled only while the loaded clothing list is not empty, so an empty
            // list leaves it disabled.
            TextButton(
                onClick = remember(selectedIds, uiState) {
                    // `remember` is keyed on the state holders, not their values. The handler is
                    // rebuilt only if a different holder is passed in, so it must read `.value`
                    // when clicked.
                    ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x1x1(uiState, selectedIds)
                },
                enabled = uiState.value.clothingList.isNotEmpty(),
                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                content = ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x2(languageManager)
            )

            // 加入衣柜按钮
            if (selectionAction.value == "wardrobe") {
                // Rendered only when `selectionAction` is exactly `"wardrobe"`. Disabled while no
                // ids are selected.
                TextButton(
                    onClick = remember(addToWardrobeDialogRequested) {
                        // The handler only receives the `Int` request state, so its effect is
                        // carried through that value.
                        ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x3x1(addToWardrobeDialogRequested)
                    },
                    enabled = selectedIds.value.isNotEmpty(),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                    content = ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x4(languageManager)
                )
            }

            // 删除按钮
            if (selectionAction.value == "delete") {
                // Rendered only for the `"delete"` action. Disabled while the selection is empty.
                TextButton(
                    onClick = remember(showDeleteConfirmDialog) {
                        // Clicking goes through `showDeleteConfirmDialog` rather than deleting
                        // directly.
                        ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x5x1(showDeleteConfirmDialog)
                    },
                    enabled = selectedIds.value.isNotEmpty(),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                    content = ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x6(languageManager)
                )
            }

            // 取消按钮
            TextButton(
                onClick = remember(selectedIds, isSelectionMode, selectionAction) {
                    // This handler is the only one here that receives `isSelectionMode`. It also
                    // gets `selectedIds` and `selectionAction`, which lets it leave the selection
                    // state as a whole.
                    ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x7x1(
                        selectedIds,
                        isSelectionMode,
                        selectionAction
                    )
                },
                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp),
                content = ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x8(languageManager)
            )
        }
    }
}
