/*
 * Response pairing one base clothing id with its recommended outfits.
 */
package com.raldano.management.data.model

data class FineRecommendationsResponse(
    val base_clothing_id: Int,
    val outfits: List<RecommendationOutfit>
)
