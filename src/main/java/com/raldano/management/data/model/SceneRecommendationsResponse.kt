/*
 * Wraps recommended outfits. safeOutfits turns a missing list into an empty one.
 */
package com.raldano.management.data.model

data class SceneRecommendationsResponse(
    val outfits: List<SceneRecommendationOutfit>? = null
) {
    val safeOutfits: List<SceneRecommendationOutfit> get() = outfits.orEmpty()
}
