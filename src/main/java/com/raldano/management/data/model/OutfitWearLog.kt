/*
 * Represents one recorded wearing of an outfit by a user; Gson maps the snake_case JSON keys onto
 * these properties.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class OutfitWearLog(
    val id: Int,
    @SerializedName("outfit_id") val outfitId: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("wear_date") val wearDate: String? = null,
    val notes: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("outfit_name") val outfitName: String? = null,
)
