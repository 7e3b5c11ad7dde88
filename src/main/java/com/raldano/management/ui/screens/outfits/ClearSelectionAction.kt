/*
 * Resets the outfit screen's multi-select state by emptying the selected ids and leaving selection
 * mode, then asks the view model to refresh its data.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

/**
 * 清空多选并刷新数据。
 */
internal class MyOutfitsScreenMyOutfitsScreenClosure12x1x1x1(
    private val selectedOutfitIdsDelegate: MutableState<Set<Int>>,
    private val isSelectionModeDelegate: MutableState<Boolean>,
    private val viewModel: MyOutfitsViewModel
) : () -> Unit {
    override fun invoke() {
        selectedOutfitIdsDelegate.value = emptySet()
        isSelectionModeDelegate.value = false
        viewModel.refreshData()
    }
}
