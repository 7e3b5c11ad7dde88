/*
 * Runs when the wear-log confirmation is accepted: takes the parked ids, clears them, hides the
 * dialog, then deletes with true as the second argument.
 */
package com.raldano.management.ui.screens.outfits

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal class MyOutfitsScreenMyOutfitsScreenClosure16x1(
    private val viewModel: MyOutfitsViewModel,
    private val pendingBatchDeleteIds: MutableState<List<Int>>,
    private val showBatchWearLogsConfirm: MutableState<Boolean>,
    private val selectedOutfitIds: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        val ids = pendingBatchDeleteIds.value
        // Clearing happens before the delete call, so ids still holds the old list while no stale
        // ids remain parked.
        pendingBatchDeleteIds.value = emptyList()
        showBatchWearLogsConfirm.value = false
        viewModel.deleteOutfits(
            ids,
            true,
            {
                // On success, empties the selection, leaves selection mode and reloads; on failure
                // the message shows as a long toast.
                selectedOutfitIds.value = emptySet()
                isSelectionMode.value = false
                viewModel.refreshData()
            },
            { msg ->
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            }
        )
    }
}
