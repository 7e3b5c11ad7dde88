package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.SceneRecommendationOutfit

/**
 * State for the scene recommendation result screen; refreshError holds a failed refresh or save
 * until the screen has shown it.
 */
data class SceneRecommendationResultUiState(
    val displayList: List<SceneRecommendationOutfit> = emptyList(),
    val refreshLoading: Boolean = false,
    val refreshError: String? = null
)
