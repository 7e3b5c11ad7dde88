/*
 * Renders the cancel button of the wear-log delete dialog, which closes the dialog and drops the
 * stored delete check without deleting anything.
 */
package com.raldano.management.ui.screens.outfits

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.raldano.management.data.model.OutfitDeleteCheck

internal class OutfitDetailScreenOutfitDetailScreenClosure9x18(
    private val showWearLogsDeleteDialog: MutableState<Boolean>,
    private val deleteCheckResult: MutableState<OutfitDeleteCheck?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on the two state holders rather than their values, so the same click lambda is
        // kept across recompositions.
        TextButton(
            /** 取消删除（不删除穿着记录，也不删除搭配） */
            onClick = remember(showWearLogsDeleteDialog, deleteCheckResult) {
                {
                    // Both states are reset together, as the confirm button does, so the next
                    // attempt starts with no stored check.
                    showWearLogsDeleteDialog.value = false
                    deleteCheckResult.value = null
                }
            }
        ) {
            Text("否，取消删除")
        }
    }
}
