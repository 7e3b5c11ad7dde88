/*
 * Holds recommended outfits built around one base clothing id.
 */
package com.raldano.management.data.model

/**
 * Each inner list is one outfit's items, with no reason attached.
 */
data class RecommendationsResponse(
    val base_clothing_id: Int,
    val outfits: List<List<RecommendationItem>>
)
