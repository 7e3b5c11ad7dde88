/*
 * Immutable state for the recommendations screen; its defaults give an empty, idle screen, and a
 * null error field means no message.
 */
package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.RecommendationItem
import com.raldano.management.data.model.RecommendationOutfit

data class ClothingRecommendationsUiState(
    val outfits: List<List<RecommendationItem>> = emptyList(),
    val fineOutfits: List<RecommendationOutfit> = emptyList(),
    val isLoading: Boolean = false,
    val fineLoading: Boolean = false,
    val errorMessage: String? = null,
    val saveErrorMessage: String? = null,
    val showFine: Boolean = false,
)
