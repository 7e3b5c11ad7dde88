/*
 * Immutable form and result state for requesting scene recommendations. Every field has a default,
 * so the no-argument instance is the starting state, with recommendationScope set to "my".
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.SceneRecommendationOutfit

data class SceneRecommendationUiState(
    val occasion: String = "",
    val style: String = "",
    val season: String = "",
    val description: String = "",
    val selectedWardrobeId: Int? = null,
    val recommendationScope: String = "my",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val recommendations: List<SceneRecommendationOutfit> = emptyList()
)
