/*
 * Supplies the outfit detail screen's top-bar buttons as a composable lambda that passes shared
 * Compose state holders and the view model into separate click-handler objects. The Cancel, Edit
 * and Save handlers all receive the same four edit-field holders and isEditMode, so a value
 * written by one handler is the value the others read. The Delete handler gets deleteScope,
 * deleteCheckResult and the two dialog flags, so its outcome shows up only through those shared
 * states.
 */
package com.raldano.management.ui.screens.outfits

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.raldano.management.data.model.OutfitDeleteCheck
import kotlinx.coroutines.CoroutineScope

/**
 * Top-bar actions for the outfit detail screen, as a RowScope content lambda. Which buttons appear
 * depends only on isEditMode: Cancel and Save while editing, otherwise Edit, Wore Today and
 * Delete.
 */
internal class OutfitDetailScreenOutfitDetailScreenClosure8x2(
    private val isEditMode: MutableState<Boolean>,
    private val uiState: State<OutfitDetailUiState>,
    private val editName: MutableState<String>,
    private val editDescription: MutableState<String>,
    private val editSeason: MutableState<String>,
    private val editOccasion: MutableState<String>,
    private val viewModel: OutfitDetailViewModel,
    private val outfitId: Int,
    private val context: Context,
    private val deleteScope: CoroutineScope,
    private val deleteCheckResult: MutableState<OutfitDeleteCheck?>,
    private val showWearLogsDeleteDialog: MutableState<Boolean>,
    private val showSimpleDeleteDialog: MutableState<Boolean>
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // Reading isEditMode.value during composition subscribes this lambda to it, so flipping
        // the flag recomposes the row and swaps the whole button set.
        if (isEditMode.value) {
            // Cancel: resets the edit fields and leaves edit mode
            val onCancel = remember(
                isEditMode,
                uiState,
                editName,
                editDescription,
                editSeason,
                editOccasion
            ) {
                // The remember keys are the state holder objects, not their values, so typing into
                // a field does not rebuild this handler; only passing a different holder does.
                OutfitDetailScreenOutfitDetailScreenClosure8x2x1x1(
                    isEditMode,
                    uiState,
                    editName,
                    editDescription,
                    editSeason,
                    editOccasion
                )
            }
            TextButton(onClick = onCancel) {
                Text("Cancel")
            }
            // Unlike Cancel and Edit, the Save handler is not remembered, so each recomposition
            // creates a new instance; it gets viewModel and outfitId but not uiState.
            TextButton(
                onClick = OutfitDetailScreenOutfitDetailScreenClosure8x2x2(
                    viewModel,
                    outfitId,
                    editName,
                    editDescription,
                    editSeason,
                    editOccasion,
                    isEditMode
                )
            ) {
                Text("Save")
            }
        } else {
            // Edit: fills the edit fields from the current outfit and enters edit mode
            val onEdit = remember(
                uiState,
                editName,
                editDescription,
                editSeason,
                editOccasion,
                isEditMode
            ) {
                // Keyed on the same holders as Cancel, so this instance survives recompositions
                // caused by field edits or uiState updates.
                OutfitDetailScreenOutfitDetailScreenClosure8x2x3x1(
                    uiState,
                    editName,
                    editDescription,
                    editSeason,
                    editOccasion,
                    isEditMode
                )
            }
            TextButton(onClick = onEdit) {
                Text("Edit")
            }
            // Built on every composition with the view model, the outfit id and the Android
            // context.
            TextButton(
                onClick = OutfitDetailScreenOutfitDetailScreenClosure8x2x4(
                    viewModel,
                    outfitId,
                    context
                )
            ) {
                Text("Wore Today")
            }
            // Not remembered, so each recomposition creates a new handler holding the coroutine
            // scope and all three delete-related states.
            TextButton(
                onClick = OutfitDetailScreenOutfitDetailScreenClosure8x2x5(
                    deleteScope,
                    viewModel,
                    outfitId,
                    context,
                    deleteCheckResult,
                    showWearLogsDeleteDialog,
                    showSimpleDeleteDialog
                )
            ) {
                Text("Delete")
            }
        }
    }
}
