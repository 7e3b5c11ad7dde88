/*
 * Pairs a list of recommended items with an optional reason text.
 */
package com.raldano.management.data.model

data class RecommendationOutfit(
    val items: List<RecommendationItem>,
    val reason: String? = null
)
