/*
 * Holds one wardrobe's analytics, with Gson's SerializedName annotations mapping snake_case JSON
 * keys onto camelCase properties.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/**
 * leastRecentlyWorn is the only nullable field and defaults to null; styleTrends maps each string
 * key to an inner map of string keys to integer counts.
 */
data class WardrobeAnalytics(
    @SerializedName("wardrobe_id")
    val wardrobeId: Int,
    @SerializedName("wardrobe_name")
    val wardrobeName: String,
    @SerializedName("total_clothing")
    val totalClothing: Int,
    @SerializedName("wear_frequency")
    val wearFrequency: List<WearFrequencyItem>,
    @SerializedName("least_recently_worn")
    val leastRecentlyWorn: List<LeastRecentlyWornItem>? = null,
    val suggestions: List<String>,
    @SerializedName("style_trends")
    val styleTrends: Map<String, Map<String, Int>>,
    @SerializedName("clothing_outfit_counts")
    val clothingOutfitCounts: List<ClothingOutfitCount>,
    val statistics: AnalyticsStatistics
)
