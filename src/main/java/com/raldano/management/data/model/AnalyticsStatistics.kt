/*
 * Holds aggregate wear statistics parsed from snake_case JSON keys; every field is nullable, so
 * absent keys leave null.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each distribution maps a category label, such as a type, season or brand, to its count.
 */
data class AnalyticsStatistics(
    @SerializedName("total_wear_count") val totalWearCount: Int? = null,
    @SerializedName("average_wear_count") val averageWearCount: Double? = null,
    @SerializedName("type_distribution") val typeDistribution: Map<String, Int>? = null,
    @SerializedName("season_distribution") val seasonDistribution: Map<String, Int>? = null,
    @SerializedName("brand_distribution") val brandDistribution: Map<String, Int>? = null,
)
