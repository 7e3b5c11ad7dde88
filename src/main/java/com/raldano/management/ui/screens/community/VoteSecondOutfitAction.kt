/*
 * Function object that casts a vote for the second of the two shown outfits, reading both from the
 * current UI state.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.runtime.State

internal class VoteSecondOutfitAction(
    private val viewModel: OutfitVoteViewModel,
    private val uiStateDelegate: State<OutfitVoteUiState>,
) : () -> Unit {
    override fun invoke() {
        val model = viewModel
        // Both outfits must be non-null at call time, or the !! throws NullPointerException.
        val outfit1 = uiStateDelegate.value.outfit1!!
        val id = outfit1.id
        val outfit2 = uiStateDelegate.value.outfit2!!
        val id1 = outfit2.id
        val outfit21 = uiStateDelegate.value.outfit2!!
        // The pair's ids come first and outfit2's id is repeated as the third argument, so outfits
        // 5 and 9 give voteOutfit(5, 9, 9).
        model.voteOutfit(id, id1, outfit21.id)
    }
}
