/*
 * Holds the request body for creating an outfit, and only name and clothingIds lack defaults; Gson
 * maps both lists and flags to snake_case keys.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class OutfitCreate(
    val name: String,
    val description: String? = null,
    @SerializedName("clothing_ids") val clothingIds: List<Int>,
    val season: String? = null,
    val occasion: String? = null,
    @SerializedName("is_public") val isPublic: Boolean = false,
)
