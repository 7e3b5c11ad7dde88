/*
 * Prepares and opens wardrobe management: it snapshots the wardrobes in the UI state into editable
 * id/name items, clears pending deletions, then swaps the choice dialog for the manage dialog.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Copies the current wardrobes into an editable list and opens the manage-wardrobes dialog.
internal class WardrobeScreenWardrobeScreenClosure16x1x1x1(
    private val uiState: State<WardrobeUiState>,
    private val editableWardrobes: MutableState<List<WardrobeEditItem>>,
    private val deletedWardrobeIds: MutableState<Set<Int>>,
    private val showEditModeChoiceDialog: MutableState<Boolean>,
    private val showManageWardrobesDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Example: two wardrobes in state yield two WardrobeEditItem entries in the same order,
        // keeping only id and name.
        editableWardrobes.value = uiState.value.wardrobes.map { wardrobe ->
            WardrobeEditItem(wardrobe.id, wardrobe.name)
        }
        // Drops any deletions left over from an earlier session.
        deletedWardrobeIds.value = emptySet<Int>()
        showEditModeChoiceDialog.value = false
        showManageWardrobesDialog.value = true
    }
}
