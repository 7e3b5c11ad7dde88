/*
 * Launches a coroutine on the given scope that asks the view model whether the outfit can be
 * deleted, stores the result and opens one of two confirmation dialogs; a null result shows a
 * short toast instead.
 */
package com.raldano.management.ui.screens.outfits

import android.content.Context

import androidx.compose.runtime.MutableState

import com.raldano.management.data.model.OutfitDeleteCheck

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OutfitDetailScreenOutfitDetailScreenClosure8x2x5(
    val deleteScope: CoroutineScope,
    val viewModel: OutfitDetailViewModel,
    val outfitId: Int,
    val context: Context,
    val deleteCheckResult: MutableState<OutfitDeleteCheck?>,
    val showWearLogsDeleteDialog: MutableState<Boolean>,
    val showSimpleDeleteDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        deleteScope.launch {
            // The check runs inside the launched coroutine, so invoke returns before any dialog
            // flag is set.
            viewModel.checkOutfitDelete(outfitId)?.let { checkResult ->
              deleteCheckResult.value = checkResult
              // Any positive wear log count, such as 3, opens the wear-log dialog; a count of 0 or
              // less opens the simple one.
              if (checkResult.wearLogsCount > 0) {
                  showWearLogsDeleteDialog.value = true
              } else {
                  showSimpleDeleteDialog.value = true
              }
            } ?: run {
              android.widget.Toast.makeText(
                      context,
                      "无法检查搭配删除条件",
                      android.widget.Toast.LENGTH_SHORT,
              ).show()
            }
        }
    }
}
