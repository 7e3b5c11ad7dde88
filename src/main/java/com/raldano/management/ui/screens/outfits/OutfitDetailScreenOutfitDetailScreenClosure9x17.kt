/*
 * Renders the confirm button of the dialog shown when an outfit still has wear logs. A tap asks
 * the view model to delete the outfit and then closes the dialog.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.OutfitDeleteCheck

internal class OutfitDetailScreenOutfitDetailScreenClosure9x17(
    private val viewModel: OutfitDetailViewModel,
    private val outfitId: Int,
    private val onNavigateBack: () -> Unit,
    private val showWearLogsDeleteDialog: MutableState<Boolean>,
    private val deleteCheckResult: MutableState<OutfitDeleteCheck?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // deleteOutfit receives true and a callback, so going back happens only when the view
        // model calls that callback. Both dialog states are reset as soon as that call returns.
        TextButton(
            /** 确认删除（删除搭配 + 关联的穿着记录） */
            onClick = {
                viewModel.deleteOutfit(outfitId, true) { onNavigateBack() }
                showWearLogsDeleteDialog.value = false
                deleteCheckResult.value = null
            }
        ) {
            Text("是，一并删除")
        }
    }
}
