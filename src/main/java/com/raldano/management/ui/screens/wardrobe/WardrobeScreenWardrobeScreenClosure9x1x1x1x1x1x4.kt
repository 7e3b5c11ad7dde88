/*
 * Draws a full-width row of text buttons for acting on the selected clothing items, using only
 * state holders supplied by the enclosing screen. Each time it composes, it reads the selection
 * set and the two mode flags to pick which buttons appear. Each button gets a handler object built
 * from the states it needs; the batch matting handler also gets the view model and the UI state.
 * The caller owns every state, so this class keeps nothing of its own between calls.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.ui.navigation.topBarButtonPadding

/**
 * Batch action row shown while clothing items are being selected.
 */
internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4(
    private val selectedClothingIds: MutableState<Set<Int>>,
    private val showMoveWardrobeDialog: MutableState<Boolean>,
    private val showChangePositionDialog: MutableState<Boolean>,
    private val showDeleteClothingConfirm: MutableState<Boolean>,
    private val showCreateOutfitDialog: MutableState<Boolean>,
    private val isSelectionMode: MutableState<Boolean>,
    private val isOutfitSelectMode: MutableState<Boolean>,
    private val viewModel: WardrobeViewModel,
    private val uiState: State<WardrobeUiState>,
    private val mattingWaitHintText: MutableState<String>,
    private val batchGoodsMattingBusy: MutableState<Boolean>,
    private val mattingToastMessage: MutableState<String>,
    private val showMattingInfoToast: MutableState<Boolean>
) {
    /**
     * Declared as an operator so an instance can be called like a plain composable function.
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading the state's value during composition subscribes this row, so it recomposes
            // whenever the selection set changes.
            val hasSel = selectedClothingIds.value.isNotEmpty()
            // The row shows buttons when selection mode is on or at least one id is selected. For
            // example, with mode off and {3} selected, buttons still show; with mode off and an
            // empty set, the row is empty.
            val selInOutfit = isSelectionMode.value || hasSel
            if (selInOutfit) {
                // In outfit-select mode the four batch buttons are skipped, leaving only the
                // outfit and final buttons.
                if (!isOutfitSelectMode.value) {
                    // Disabled while the set is empty, which can only happen here with selection
                    // mode on and nothing chosen.
                    TextButton(
                        onClick = remember(selectedClothingIds, showMoveWardrobeDialog) {
                            WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x1x1(
                                selectedClothingIds,
                                showMoveWardrobeDialog
                            )
                        },
                        enabled = selectedClothingIds.value.isNotEmpty(),
                        contentPadding = topBarButtonPadding()
                    ) { moveButtonLabel() }
                    TextButton(
                        onClick = remember(selectedClothingIds, showChangePositionDialog) {
                            WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x2x1(
                                selectedClothingIds,
                                showChangePositionDialog
                            )
                        },
                        enabled = selectedClothingIds.value.isNotEmpty(),
                        contentPadding = topBarButtonPadding()
                    ) { changePositionButtonLabel() }
                    // This handler is not remembered, so a new one is built on every
                    // recomposition. The button also stays disabled while batchGoodsMattingBusy is
                    // true, even if items are selected.
                    TextButton(
                        onClick = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x3(
                            viewModel,
                            uiState,
                            selectedClothingIds,
                            mattingWaitHintText,
                            batchGoodsMattingBusy,
                            mattingToastMessage,
                            showMattingInfoToast
                        ),
                        enabled = selectedClothingIds.value.isNotEmpty() && !batchGoodsMattingBusy.value,
                        contentPadding = topBarButtonPadding()
                    ) { batchMattingButtonLabel() }
                    TextButton(
                        onClick = remember(selectedClothingIds, showDeleteClothingConfirm) {
                            WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x4x1(
                                selectedClothingIds,
                                showDeleteClothingConfirm
                            )
                        },
                        enabled = selectedClothingIds.value.isNotEmpty(),
                        contentPadding = topBarButtonPadding()
                    ) { deleteButtonLabel() }
                }
                // This button has no enabled flag because it is only composed when the selection
                // is non-empty. Its content is built from the selection set.
                if (isOutfitSelectMode.value && selectedClothingIds.value.isNotEmpty()) {
                    TextButton(
                        onClick = remember(showCreateOutfitDialog) {
                            WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x5x1(showCreateOutfitDialog)
                        },
                        contentPadding = topBarButtonPadding(),
                        content = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x6(selectedClothingIds)
                    )
                }
                // Shown whenever the row is active, in either mode. Its handler gets the selection
                // and both mode flags, and its label depends on the outfit mode and the selection.
                TextButton(
                    onClick = remember(selectedClothingIds, isSelectionMode, isOutfitSelectMode) {
                        WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x7x1(
                            selectedClothingIds,
                            isSelectionMode,
                            isOutfitSelectMode
                        )
                    },
                    contentPadding = topBarButtonPadding(),
                    content = WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x8(
                        isOutfitSelectMode,
                        selectedClothingIds
                    )
                )
            }
        }
    }
}
