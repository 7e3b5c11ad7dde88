/*
 * Gson request body carrying the selected clothing ids plus optional occasion, season, description
 * and wardrobe filters under snake_case JSON keys.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults: an empty id list, language "zh", and the reference catalog flag off.
 */
data class CompleteOutfitRequest(
    @SerializedName("selected_clothing_ids") val selectedClothingIds: List<Int> = emptyList(),
    val occasions: List<String>? = null,
    val seasons: List<String>? = null,
    val description: String? = null,
    @SerializedName("wardrobe_id") val wardrobeId: Int? = null,
    val language: String = "zh",
    @SerializedName("include_reference_catalog") val includeReferenceCatalog: Boolean = false,
)
