/*
 * Immutable screen state for a vote between two outfits, with loading, voted and error flags.
 */
package com.raldano.management.ui.screens.community

import com.raldano.management.data.model.Outfit

data class OutfitVoteUiState(
    val outfits: List<Outfit> = emptyList(),
    val outfit1: Outfit? = null,
    val outfit2: Outfit? = null,
    val loading: Boolean = false,
    val voted: Boolean = false,
    val error: String? = null
)
