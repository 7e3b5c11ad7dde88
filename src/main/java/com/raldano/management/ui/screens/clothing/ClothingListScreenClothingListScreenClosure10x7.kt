/*
 * Passes each ClothingFilters value it receives unchanged to viewModel.updateFilters.
 */
package com.raldano.management.ui.screens.clothing

internal class ClothingListScreenClothingListScreenClosure10x7(private val viewModel: ClothingListViewModel) : (ClothingFilters) -> Unit {
    override fun invoke(filters: ClothingFilters) {
        viewModel.updateFilters(filters)
    }
}
