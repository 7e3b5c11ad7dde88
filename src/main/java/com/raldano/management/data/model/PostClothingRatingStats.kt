package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/** 与 [PostOutfitRatingStats] 相同，针对动态中的单件衣物 */
data class PostClothingRatingStats(
    @SerializedName("clothing_id")
    val clothingId: Int,
    @SerializedName("average_rating")
    val averageRating: Float? = null,
    @SerializedName("rating_count")
    val ratingCount: Int = 0,
    @SerializedName("user_rating")
    val userRating: Int? = null
)
