/*
 * Copies the current uiState filters with only sort_by and order replaced and hands the result to
 * viewModel.updateFilters. It then sets showSortDialog to false, so every other filter field is
 * kept.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ClothingListScreenClothingListScreenClosure10x9(private val viewModel: ClothingListViewModel, private val uiState: State<ClothingListUiState>, private val showSortDialog: MutableState<Boolean>) : (String, String) -> Unit {
    override fun invoke(sortBy: String, order: String) {
        viewModel.updateFilters(uiState.value.filters.copy(sort_by = sortBy, order = order))
        showSortDialog.value = false
    }
}
