package com.raldano.management.data.api

import com.google.gson.annotations.SerializedName

// 当前天气
data class WeatherResponse(
    val city: String? = null,
    val temperature: Int? = null,
    @SerializedName("temp_min")
    val tempMin: Int? = null,
    @SerializedName("temp_max")
    val tempMax: Int? = null,
    @SerializedName("feels_like")
    val feelsLike: Int? = null,
    val condition: String? = null,
    val advice: String? = null
)
