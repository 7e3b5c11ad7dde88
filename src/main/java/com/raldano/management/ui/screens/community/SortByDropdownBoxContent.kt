/*
 * Renders the sort-key picker inside an exposed dropdown box. A read-only text field shows the
 * label for the sortBy value in uiState, and a menu lists three keys. Choosing an item passes its
 * key string to viewModel.updateSortBy, then closes the menu by clearing expandedSortBy. The same
 * expandedSortBy state also drives the trailing arrow and dismissal. The label changes only after
 * uiState reflects the new key.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
internal class SortByDropdownBoxContent(
    private val expandedSortBy: MutableState<Boolean>,
    private val uiState: State<VoteResultsUiState>,
    private val viewModel: VoteResultsViewModel
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) = with(scope) {
        val sortBy = uiState.value.sortBy
        // Display label for the current sort key; unknown keys fall back to total votes
        val sortByLabel = when (sortBy) {
            "total_votes" -> "总票数"
            "percentage" -> "比例"
            "created_at" -> "时间"
            else -> "总票数"
        }

        // menuAnchor attaches the field to the dropdown box so the menu opens against it; edits
        // are ignored, so the shown text comes only from sortBy.
        OutlinedTextField(
            value = sortByLabel,
            onValueChange = { },
            modifier = Modifier
                .width(100.dp)
                .menuAnchor(),
            readOnly = true,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedSortBy.value) }
        )

        // Dismissing, for example by tapping outside, only collapses the menu and leaves the sort
        // key as it was.
        ExposedDropdownMenu(
            expanded = expandedSortBy.value,
            onDismissRequest = { expandedSortBy.value = false }
        ) {
            // Each item sends the same key string that the label mapping above recognizes; for
            // example, picking "percentage" shows its own label once the state updates.
            DropdownMenuItem(
                text = { Text("总票数") },
                onClick = {
                    viewModel.updateSortBy("total_votes")
                    expandedSortBy.value = false
                }
            )
            DropdownMenuItem(
                text = { Text("比例") },
                onClick = {
                    viewModel.updateSortBy("percentage")
                    expandedSortBy.value = false
                }
            )
            DropdownMenuItem(
                text = { Text("时间") },
                onClick = {
                    viewModel.updateSortBy("created_at")
                    expandedSortBy.value = false
                }
            )
        }
    }
}
