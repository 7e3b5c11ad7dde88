/*
 * Function object that asks the view model to load outfits when invoked.
 */
package com.raldano.management.ui.screens.community

internal class LoadOutfitsAction(
    private val viewModel: OutfitVoteViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadOutfits()
    }
}
