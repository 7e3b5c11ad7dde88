/*
 * Cancels the wear-log confirmation by hiding the dialog and dropping the parked ids, so a later
 * confirmation cannot delete them.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.runtime.MutableState

internal class MyOutfitsScreenMyOutfitsScreenClosure17x1x1(
    private val showBatchWearLogsConfirm: MutableState<Boolean>,
    private val pendingBatchDeleteIds: MutableState<List<Int>>
) : Function0<Unit> {
    override fun invoke() {
        showBatchWearLogsConfirm.value = false
        pendingBatchDeleteIds.value = emptyList()
    }
}
