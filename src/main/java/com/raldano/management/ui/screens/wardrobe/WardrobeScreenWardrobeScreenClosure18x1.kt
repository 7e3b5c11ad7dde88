/*
 * Commits the wardrobe edits by sending renames to the view model, then deleting every id in
 * deletedWardrobeIds, and clearing the dialog flag last.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.raldano.management.data.model.Wardrobe

/** Applies renamed wardrobes and removes deleted ones, then closes the manage dialog. */
internal class WardrobeScreenWardrobeScreenClosure18x1(
    private val uiState: State<WardrobeUiState>,
    private val editableWardrobes: MutableState<List<WardrobeEditItem>>,
    private val viewModel: WardrobeViewModel,
    private val deletedWardrobeIds: MutableState<Set<Int>>,
    private val showManageWardrobesDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Indexing by id lets each edit item find its stored wardrobe, and items with no match are
        // skipped.
        val wardrobeMap = uiState.value.wardrobes.associateBy(Wardrobe::id)
        editableWardrobes.value.forEach { item ->
            val original = wardrobeMap[item.id]
            val newName = item.name.trim()
            // A rename is sent only for a trimmed, non-blank, changed name, so "  Coats " against
            // a stored "Coats" makes no call and a blanked field keeps the old name.
            if (original != null && newName.isNotBlank() && newName != original.name) {
                viewModel.updateWardrobe(item.id, newName)
            }
        }
        deletedWardrobeIds.value.forEach(viewModel::deleteWardrobe)
        showManageWardrobesDialog.value = false
    }
}
