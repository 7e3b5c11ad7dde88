/*
 * Holds a partial outfit update in which every field is nullable and defaults to null, so a caller
 * fills in only the fields it changes.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class OutfitUpdate(
    val name: String? = null,
    val description: String? = null,
    @SerializedName("clothing_ids") val clothingIds: List<Int>? = null,
    val season: String? = null,
    val occasion: String? = null,
    @SerializedName("is_public") val isPublic: Boolean? = null,
)
