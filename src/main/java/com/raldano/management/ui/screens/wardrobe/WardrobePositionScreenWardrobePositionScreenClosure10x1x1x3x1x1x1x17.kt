/*
 * Click handler that starts batch matting on the current selection. It shows a wait hint built
 * from the number of selected ids and sets the busy flag. It then passes the selected ids to the
 * view model, along with a result callback that holds the busy flag and both toast states.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState
import com.raldano.management.util.goodsMattingBatchWaitHintChinese

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x17(
    private val viewModel: WardrobePositionViewModel,
    private val selectedIds: MutableState<Set<Int>>,
    private val mattingWaitHintText: MutableState<String>,
    private val batchGoodsMattingBusy: MutableState<Boolean>,
    private val mattingToastMessage: MutableState<String>,
    private val showMattingInfoToast: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // An empty selection returns here, so no hint is shown, the busy flag stays as it was and
        // the view model is not called.
        if (readSelectedIds(selectedIds).isEmpty()) return
        writeMattingWaitHintText(mattingWaitHintText, goodsMattingBatchWaitHintChinese(readSelectedIds(selectedIds).size))
        writeBatchGoodsMattingBusy(batchGoodsMattingBusy, true)
        viewModel.runBatchGoodsMatting(
            readSelectedIds(selectedIds),
            WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x17x1(
                batchGoodsMattingBusy,
                mattingToastMessage,
                showMattingInfoToast
            )
        )
    }
}
