/*
 * Starts batch goods matting for the selected clothing ids of the selected wardrobe when invoked.
 * It sets a wait hint and the busy flag, then calls runBatchGoodsMatting, whose onFinished clears
 * the busy flag and shows the returned message as a toast.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import com.raldano.management.util.goodsMattingBatchWaitHintChinese

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x3(
    private val viewModel: WardrobeViewModel,
    private val uiState: State<WardrobeUiState>,
    private val selectedClothingIds: MutableState<Set<Int>>,
    private val mattingWaitHintText: MutableState<String>,
    private val batchGoodsMattingBusy: MutableState<Boolean>,
    private val mattingToastMessage: MutableState<String>,
    private val showMattingInfoToast: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // If no wardrobe is selected or the selection is empty, it returns before any state
        // changes.
        val wid = uiState.value.selectedWardrobe?.id ?: return
        if (selectedClothingIds.value.isEmpty()) return
        var mattingWaitHintText by mattingWaitHintText
        var batchGoodsMattingBusy by batchGoodsMattingBusy
        var mattingToastMessage by mattingToastMessage
        var showMattingInfoToast by showMattingInfoToast
        // The hint is built from the selection count, for example 4 when four ids are selected.
        mattingWaitHintText = goodsMattingBatchWaitHintChinese(selectedClothingIds.value.size)
        batchGoodsMattingBusy = true
        // The busy flag stays true until the view model calls onFinished.
        viewModel.runBatchGoodsMatting(
            wardrobeId = wid,
            clothingIds = selectedClothingIds.value,
            onFinished = { msg ->
                batchGoodsMattingBusy = false
                mattingToastMessage = msg
                showMattingInfoToast = true
            },
        )
    }
}
