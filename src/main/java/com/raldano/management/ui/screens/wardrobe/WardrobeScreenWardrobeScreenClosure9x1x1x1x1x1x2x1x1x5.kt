/*
 * Starts batch matting for the clothing items selected on the wardrobe screen, reading the
 * selected wardrobe and the selection from shared Compose state. It sets a wait hint and a busy
 * flag first. It then passes the ids to the view model, together with a callback object that holds
 * the busy, toast-message and toast-visibility states.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.raldano.management.util.goodsMattingBatchWaitHintChinese

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x1x5(
    private val viewModel: WardrobeViewModel,
    private val uiStateDelegate: State<WardrobeUiState>,
    private val selectedClothingIdsDelegate: MutableState<Set<Int>>,
    private val mattingWaitHintTextDelegate: MutableState<String>,
    private val batchGoodsMattingBusyDelegate: MutableState<Boolean>,
    private val mattingToastMessageDelegate: MutableState<String>,
    private val showMattingInfoToastDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Returns without changing any state when no wardrobe is selected.
        val wardrobeIdForMatting = uiStateDelegate.value.selectedWardrobe?.id ?: return
        if (selectedClothingIdsDelegate.value.isEmpty()) return
        // The hint text depends on the number of selected ids, for example 3 when three items are
        // selected.
        mattingWaitHintTextDelegate.value = goodsMattingBatchWaitHintChinese(selectedClothingIdsDelegate.value.size)
        // The busy flag is set before the view model call, so it is already true when the job
        // starts.
        batchGoodsMattingBusyDelegate.value = true
        viewModel.runBatchGoodsMatting(
            wardrobeIdForMatting,
            selectedClothingIdsDelegate.value,
            WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x2x1x1x5x1(batchGoodsMattingBusyDelegate, mattingToastMessageDelegate, showMattingInfoToastDelegate),
        )
    }

}
