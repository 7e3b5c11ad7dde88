/*
 * Gson request body for creating a post; outfitId and wardrobeId serialize as snake_case keys.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only content is required, and privacy is "public" unless given.
 */
data class PostCreate(
    val content: String,
    val images: String? = null,
    @SerializedName("outfit_id")
    val outfitId: Int? = null,
    @SerializedName("wardrobe_id")
    val wardrobeId: Int? = null,
    val privacy: String = "public"
)
