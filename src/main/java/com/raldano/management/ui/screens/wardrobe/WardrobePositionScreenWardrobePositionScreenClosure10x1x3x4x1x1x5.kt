/*
 * Starts batch goods matting for the selected ids, tracking progress through shared states that
 * the screen reads. The callback from the view model ends the busy phase and shows its message as
 * a toast.
 */
package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.util.goodsMattingBatchWaitHintChinese

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x5(
    private val viewModel: WardrobePositionViewModel,
    private val selectedIds: androidx.compose.runtime.MutableState<Set<Int>>,
    private val mattingWaitHintText: androidx.compose.runtime.MutableState<String>,
    private val batchGoodsMattingBusy: androidx.compose.runtime.MutableState<Boolean>,
    private val mattingToastMessage: androidx.compose.runtime.MutableState<String>,
    private val showMattingInfoToast: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        // With nothing selected, no hint, busy flag or request is produced.
        if (selectedIds.value.isEmpty()) {
            return
        }

        // The hint is set from the selection count before busy is raised, so both are in place
        // when the call starts.
        mattingWaitHintText.value = goodsMattingBatchWaitHintChinese(selectedIds.value.size)
        batchGoodsMattingBusy.value = true
        // Busy is set before this call, so a callback that runs at once still leaves it false.
        viewModel.runBatchGoodsMatting(selectedIds.value) { msg: String ->
            batchGoodsMattingBusy.value = false
            mattingToastMessage.value = msg
            showMattingInfoToast.value = true
        }

    }
}
