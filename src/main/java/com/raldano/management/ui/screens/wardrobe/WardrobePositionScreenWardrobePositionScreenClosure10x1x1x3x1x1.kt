/*
 * Draws one toolbar row that shows one of three button sets, chosen from isSelectionMode and
 * isCompareMode. Each button gets its click handler and its content from a separate class
 * instance, which receives the shared MutableState holders. This class only reads those holders,
 * to pick the branch, build labels and set enabled flags. Reading a holder's value during
 * composition ties the row to it, so a change in any holder read here redraws the row and can
 * switch branches.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.raldano.management.data.model.WardrobeClothing
import com.raldano.management.ui.screens.clothing.ClothingFilters
import com.raldano.management.util.LanguageManager

/**
 * Toolbar row: filter/sort/select/compare buttons normally, compare actions in compare mode,
 * and batch actions for the selected items in selection mode.
 */
internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1(
    private val showWardrobeFilterDialog: MutableState<Boolean>,
    private val showSortDialog: MutableState<Boolean>,
    private val isSelectionMode: MutableState<Boolean>,
    private val selectedIds: MutableState<Set<Int>>,
    private val isCompareMode: MutableState<Boolean>,
    private val compareIds: MutableState<Set<Int>>,
    private val languageManager: LanguageManager,
    private val compareDialogIds: MutableState<List<Int>>,
    private val displayedItems: List<WardrobeClothing>,
    private val showMoveWardrobeDialog: MutableState<Boolean>,
    private val showChangePositionDialog: MutableState<Boolean>,
    private val showDeleteConfirm: MutableState<Boolean>,
    private val wardrobeFilters: MutableState<ClothingFilters>,
    private val viewModel: WardrobePositionViewModel,
    private val mattingWaitHintText: MutableState<String>,
    private val batchGoodsMattingBusy: MutableState<Boolean>,
    private val mattingToastMessage: MutableState<String>,
    private val showMattingInfoToast: MutableState<Boolean>,
) : @Composable () -> Unit {

    /**
     * Three state sets are possible: neither flag set, compare mode, or selection mode. When both
     * flags are true, the else-if order shows the compare branch, so the selection actions stay
     * hidden until isCompareMode is false.
     */
    @Composable
    override fun invoke() {
        Row(modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            // The default branch needs both flags false. Its four buttons hand their handlers the
            // holders that turn on a dialog or a mode.
            if (!isSelectionMode.value && !isCompareMode.value) {
                TextButton(
                    onClick = remember(showWardrobeFilterDialog) {
                        WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x1x1(showWardrobeFilterDialog)
                    },
                    content = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x2(languageManager, wardrobeFilters)
                )
                TextButton(onClick = remember(showSortDialog) {
                    WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x3x1(showSortDialog)
                }) {
                    // This label is a fixed literal. It does not go through languageManager the
                    // way the filter and compare button contents do, so it reads the same in every
                    // language.
                    Text("排序")
                }
                // Keyed on both holders it receives, so a new handler is built only if either
                // holder object is replaced.
                TextButton(onClick = remember(isSelectionMode, selectedIds) {
                    WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x4x1(isSelectionMode, selectedIds)
                }) {
                    Text("多选")
                }
                TextButton(
                    onClick = remember(isCompareMode, compareIds) {
                        WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x5x1(isCompareMode, compareIds)
                    },
                    content = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x6(languageManager)
                )
            } else if (isCompareMode.value) {
                // The count comes from compareIds on each recomposition. Adding or removing an id
                // updates the text without any other trigger.
                Text(
                    if (languageManager.isChinese()) "已选${compareIds.value.size}件" else "${compareIds.value.size} selected",
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                    color = MaterialTheme.colorScheme.primary
                )
                // Enabled only for 2, 3 or 4 compared ids. With 1 or 5 ids the button is greyed
                // out, so its handler only runs with a set size inside that range.
                TextButton(
                    onClick = remember(compareIds, compareDialogIds) {
                        WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x7x1(compareIds, compareDialogIds)
                    },
                    enabled = compareIds.value.size in 2..4,
                    content = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x8(languageManager)
                )
                // Receives the same two holders as the button that enters compare mode. Both are
                // keyed on isCompareMode and compareIds.
                TextButton(
                    onClick = remember(isCompareMode, compareIds) {
                        WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x9x1(isCompareMode, compareIds)
                    },
                    content = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x10(languageManager)
                )
            } else {
                // mapNotNull drops rows with no clothing, and toSet removes repeated ids. For
                // example, ids 3, 3 and 7 give {3, 7}.
                val displayedIds = displayedItems.mapNotNull { it.clothing?.id }.toSet()
                // selectedIds counts as full when it holds every displayed id. Items whose clothing
                // is null have no id and are left out of displayedIds, so three displayed rows with
                // one null clothing need only two selected ids.
                val allSelected = displayedIds.isNotEmpty() && selectedIds.value.containsAll(displayedIds)
                // Shows the size of the whole selectedIds set, not only its overlap with
                // displayedIds. Selected ids that are not in the displayed list still count toward
                // the number.
                Text("已选${selectedIds.value.size}件", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.primary)
                // This handler is not wrapped in remember, so each recomposition builds a new one.
                // It captures that pass's allSelected and displayedIds. For example, after the
                // list changes, the next click uses the new id set.
                TextButton(
                    onClick = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x11(allSelected, displayedIds, selectedIds),
                    content = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x12(allSelected)
                )
                // Move, change-position, matting and delete are all disabled while selectedIds is
                // empty. Their handlers therefore run only when at least one id is selected.
                TextButton(
                    onClick = remember(showMoveWardrobeDialog) {
                        WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x13x1(showMoveWardrobeDialog)
                    },
                    enabled = selectedIds.value.isNotEmpty(),
                    content = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x14(selectedIds)
                )
                TextButton(
                    onClick = remember(showChangePositionDialog) {
                        WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x15x1(showChangePositionDialog)
                    },
                    enabled = selectedIds.value.isNotEmpty(),
                    content = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x16(selectedIds)
                )
                // The extra check on batchGoodsMattingBusy keeps the button disabled while that
                // flag is true. A second batch cannot be started from here until the flag clears.
                // Like the select-all handler, this one is rebuilt on each recomposition.
                TextButton(
                    onClick = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x17(
                        viewModel,
                        selectedIds,
                        mattingWaitHintText,
                        batchGoodsMattingBusy,
                        mattingToastMessage,
                        showMattingInfoToast,
                    ),
                    enabled = selectedIds.value.isNotEmpty() && !batchGoodsMattingBusy.value,
                    content = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x18(selectedIds)
                )
                // The handler receives only showDeleteConfirm. Clicking it has no access to
                // selectedIds or viewModel, so it reaches the confirmation holder rather than
                // acting on the selection directly.
                TextButton(
                    onClick = remember(showDeleteConfirm) {
                        WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x19x1(showDeleteConfirm)
                    },
                    enabled = selectedIds.value.isNotEmpty(),
                    content = WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x20(selectedIds)
                )
                // Receives the same two holders as the button that enters selection mode. Both are
                // keyed on isSelectionMode and selectedIds.
                TextButton(onClick = remember(isSelectionMode, selectedIds) {
                    WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x21x1(isSelectionMode, selectedIds)
                }) {
                    Text("退出")
                }
            }
        }
    }
}
