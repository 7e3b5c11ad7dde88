/*
 * Request body for smart outfit generation. occasion is required and the other filters are
 * optional. useAllUsers defaults to false instead of null.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class SmartOutfitRequest(
    val occasion: String,
    @SerializedName("wardrobe_id") val wardrobeId: Int? = null,
    val season: String? = null,
    val style: String? = null,
    val description: String? = null,
    @SerializedName("use_all_users") val useAllUsers: Boolean = false
)
