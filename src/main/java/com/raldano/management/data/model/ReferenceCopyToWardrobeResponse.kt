/*
 * Gson-mapped reply to a reference copy: the new clothing id, the wardrobe id, and an optional
 * wardrobe link id and message.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class ReferenceCopyToWardrobeResponse(
    @SerializedName("clothing_id") val clothingId: Int,
    @SerializedName("wardrobe_id") val wardrobeId: Int,
    @SerializedName("wardrobe_clothing_id") val wardrobeClothingId: Int? = null,
    val message: String? = null
)
