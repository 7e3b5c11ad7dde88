/*
 * One selectable weather city. Gson fills locationId from the JSON key location_id, and name maps
 * by its own name.
 */
package com.raldano.management.data.api

import com.google.gson.annotations.SerializedName

data class WeatherCityOption(
    val name: String,
    @SerializedName("location_id") val locationId: String
)
