/*
 * Gson request body for changing a post, with every field nullable and null by default.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike PostCreate, content is optional and privacy has no "public" default here.
 */
data class PostUpdate(
    val content: String? = null,
    val images: String? = null,
    @SerializedName("outfit_id")
    val outfitId: Int? = null,
    @SerializedName("wardrobe_id")
    val wardrobeId: Int? = null,
    val privacy: String? = null
)
