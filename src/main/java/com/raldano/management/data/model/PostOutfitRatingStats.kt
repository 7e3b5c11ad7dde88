/*
 * Gson model of one outfit's rating statistics, read from snake_case JSON keys.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/**
 * averageRating and userRating stay null when absent, while ratingCount reads as 0.
 */
data class PostOutfitRatingStats(
    @SerializedName("outfit_id")
    val outfitId: Int,
    @SerializedName("average_rating")
    val averageRating: Float? = null,
    @SerializedName("rating_count")
    val ratingCount: Int = 0,
    @SerializedName("user_rating")
    val userRating: Int? = null
)
