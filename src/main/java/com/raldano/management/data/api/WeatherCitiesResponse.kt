package com.raldano.management.data.api

// 天气城市列表
data class WeatherCitiesResponse(
    val cities: List<WeatherCityOption> = emptyList(),
    val count: Int = 0
)
