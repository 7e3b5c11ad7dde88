/*
 * Holds everything the home screen shows as one immutable value: the weather forecast and chosen
 * date, the wardrobes and their analytics, the city choice and its options, and the weather-based
 * outfit suggestions. Weather, the per-date weather load and the outfit list each have their own
 * loading flag, and the state carries a general error plus a separate outfit error.
 */
package com.raldano.management.ui.screens.home

import com.raldano.management.data.api.WeatherCityOption
import com.raldano.management.data.api.WeatherResponse
import com.raldano.management.data.model.SceneRecommendationOutfit
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.WardrobeAnalytics

/**
 * Every field has a default, so HomeUiState() is an empty state with all loading flags false and
 * no errors. As a data class, copy() can change a single field and keep the rest.
 */
data class HomeUiState(
    val isLoading: Boolean = false,
    val weather: WeatherResponse? = null,
    val selectedDateIndex: Int = 0,
    val loadingWeatherForDate: Boolean = false,
    val wardrobeAnalytics: WardrobeAnalytics? = null,
    val wardrobes: List<Wardrobe> = emptyList(),
    val selectedWardrobeId: Int? = null,
    val nickname: String? = null,
    val selectedCity: String? = null,
    val selectedCityLocationId: String? = null,
    val cityOptions: List<WeatherCityOption> = emptyList(),
    val hasManualCitySelection: Boolean = false,
    val error: String? = null,
    val weatherBasedOutfits: List<SceneRecommendationOutfit> = emptyList(),
    val loadingWeatherBasedOutfits: Boolean = false,
    val weatherBasedOutfitsError: String? = null,
    val weatherOutfitsTargetLabel: String? = null,
    val weatherOutfitsDescriptionUsed: String? = null,
    val savingWeatherOutfitIndex: Int? = null
)
