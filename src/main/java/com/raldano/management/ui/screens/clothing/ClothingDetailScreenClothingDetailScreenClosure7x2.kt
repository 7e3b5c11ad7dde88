/*
 * Supplies the action buttons of an app bar row, choosing them from the loaded item state and two
 * flags. A reference-catalog item that has finished loading gets one button that sets
 * showReferenceCopyDialog, and that button is disabled while referenceCopyBusy is true. A
 * non-catalog item gets edit and delete buttons unless the overlay flag is set.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class ClothingDetailScreenClothingDetailScreenClosure7x2(
    private val isReferenceCatalog: Boolean,
    private val showReferenceCopyDialog: MutableState<Boolean>,
    private val aestheticTestOverlay: Boolean,
    private val onNavigateToEdit: (Int) -> Unit,
    private val clothingId: Int,
    private val showDeleteConfirm: MutableState<Boolean>,
    private val uiState: State<ClothingDetailUiState>,
    private val referenceCopyBusy: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(appBarScope: RowScope) {
        // Both a non-null item and isLoading false are required, so this button stays hidden
        // during a reload even while an earlier item is still held.
        if (isReferenceCatalog && uiState.value.clothing != null && !uiState.value.isLoading) {
            TextButton(
                onClick = remember(showReferenceCopyDialog) { { showReferenceCopyDialog.value = true } },
                enabled = !referenceCopyBusy.value,
                content = { Text("加入衣柜") },
            )
        }
        // isLoading is not checked here, so edit and delete show whenever clothing is set.
        if (!aestheticTestOverlay && uiState.value.clothing != null && !isReferenceCatalog) {
            // remember, keyed on the callback and the id, keeps the same click lambda across
            // recompositions until either of them changes.
            TextButton(onClick = remember(onNavigateToEdit, clothingId) { { onNavigateToEdit(clothingId) } }, content = { Text("编辑") })
            TextButton(onClick = remember(showDeleteConfirm) { { showDeleteConfirm.value = true } }, content = { Text("删除") })
        }
    }
}
