/*
 * One generated outfit: its clothing items plus an optional reason, score and rating, with the
 * comment read from rating_comment.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class SmartOutfit(
    val items: List<SmartOutfitItem>,
    val reason: String? = null,
    val score: Double? = null,
    val rating: Int? = null,
    @SerializedName("rating_comment") val ratingComment: String? = null
)
