/*
 * Confirms a batch outfit delete by taking the current selection, closing the delete dialog and,
 * inside a coroutine, asking the view model for a precheck on those ids. If the precheck failed,
 * it shows a long toast and stops. If any outfit has wear logs or a positive wear count, the ids
 * are parked in pendingBatchDeleteIds and the wear-log dialog opens instead. Otherwise it deletes
 * right away.
 */
package com.raldano.management.ui.screens.outfits

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MyOutfitsScreenMyOutfitsScreenClosure12x1(
    private val scope: CoroutineScope,
    private val selectedOutfitIds: MutableState<Set<Int>>,
    private val showDeleteConfirm: MutableState<Boolean>,
    private val viewModel: MyOutfitsViewModel,
    private val context: Context,
    private val uiState: State<MyOutfitsUiState>,
    private val pendingBatchDeleteIds: MutableState<List<Int>>,
    private val showBatchWearLogsConfirm: MutableState<Boolean>,
    private val isSelectionMode: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Copies the set into a list before launching, so later selection changes cannot alter
        // what is prechecked and deleted.
        val ids = selectedOutfitIds.value.toList()
        showDeleteConfirm.value = false
        scope.launch {
            val r = viewModel.batchDeletePrecheck(ids)
            if (r.checkFailed) {
                Toast.makeText(context, "无法检查搭配删除条件，请稍后重试。", Toast.LENGTH_LONG).show()
                return@launch
            }
            // Ids not found in the current state map to null and count as a wear count of 0 below.
            val outfitsById = uiState.value.outfits.associateBy { it.id }
            if (r.anyWearLogs) {
                pendingBatchDeleteIds.value = ids
                showBatchWearLogsConfirm.value = true
            } else {
                // Outfits with a recorded wear count also need the wear-log confirmation
                val anyLegacy = ids.any { (outfitsById[it]?.wearCount ?: 0) > 0 }
                if (anyLegacy) {
                    pendingBatchDeleteIds.value = ids
                    showBatchWearLogsConfirm.value = true
                } else {
                    // Passes false as the second argument only when both checks found no history;
                    // the two helper objects handle success and failure.
                    viewModel.deleteOutfits(
                        ids,
                        false,
                        MyOutfitsScreenMyOutfitsScreenClosure12x1x1x1(selectedOutfitIds, isSelectionMode, viewModel),
                        MyOutfitsScreenMyOutfitsScreenClosure12x1x1x2(context)
                    )
                }
            }
        }
    }
}
