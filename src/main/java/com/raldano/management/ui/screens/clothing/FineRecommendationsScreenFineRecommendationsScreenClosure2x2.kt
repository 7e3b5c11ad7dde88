/*
 * Fills a top bar's action row from the shared selection state. With selection mode off and
 * nothing selected it offers a single icon that turns the mode on. Otherwise it shows an outfit
 * button while items are selected, plus a text button that clears the selection and leaves the
 * mode. A refresh action appears only when fine outfits already exist, and it asks the view model
 * to reload them for the clothing id fixed at construction.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class FineRecommendationsScreenFineRecommendationsScreenClosure2x2(
    private val showCreateOutfitFromSelectionDialog: MutableState<Boolean>,
    private val selectedRecommendationItems: MutableState<Set<Int>>,
    private val isSelectionMode: MutableState<Boolean>,
    private val uiState: State<ClothingRecommendationsUiState>,
    private val viewModel: ClothingRecommendationsViewModel,
    private val clothingId: Int
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Both conditions must hold, so a non-empty selection with the mode flag off still takes
        // the else branch and keeps a way to clear it.
        if (!isSelectionMode.value && selectedRecommendationItems.value.isEmpty()) {
            // Keying remember on the state object keeps one click lambda across recompositions
            // instead of allocating a new one each time.
            IconButton(onClick = remember(isSelectionMode) { { isSelectionMode.value = true } }) {
                Icon(Icons.Default.CheckCircle, contentDescription = "多选")
            }
        } else {
            if (selectedRecommendationItems.value.isNotEmpty()) {
                Button(
                    onClick = remember(showCreateOutfitFromSelectionDialog) {
                        { showCreateOutfitFromSelectionDialog.value = true }
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                ) {
                    // The label carries the live count. For example, three selected ids show 3.
                    Text("AI搭配(" + selectedRecommendationItems.value.size + ")")
                }
            }
            TextButton(
                onClick = remember(selectedRecommendationItems, isSelectionMode) {
                    {
                        selectedRecommendationItems.value = emptySet()
                        isSelectionMode.value = false
                    }
                }
            ) {
                // Only the label depends on whether anything is selected. Either way the click
                // empties the set and turns the mode off.
                Text(if (selectedRecommendationItems.value.isNotEmpty()) "取消选择" else "退出多选")
            }
        }
        if (uiState.value.fineOutfits.isNotEmpty()) {
            // This click lambda is not remembered, so a new one is built on each recomposition.
            TextButton(onClick = { viewModel.loadFineRecommendations(clothingId) }) {
                Icon(Icons.Default.Refresh, contentDescription = "刷新")
            }
        }
    }
}
