package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class Outfit(
    val id: Int,
    val name: String,
    val description: String? = null,
    val season: String? = null,
    val occasion: String? = null,
    @SerializedName("clothing_items")
    val clothingItems: List<OutfitClothing> = emptyList(),
    @SerializedName("wear_count")
    val wearCount: Int = 0
)
