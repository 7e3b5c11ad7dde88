package com.raldano.management.data.model

// Recommendation models
data class RecommendationItem(
    val id: Int,
    val user_clothing_id: Int,
    val brand: String? = null,
    val clothing_type: String? = null,
    val category: String? = null,
    val images: String? = null,
    val main_color: String? = null,
    val style_tags: String? = null
)
