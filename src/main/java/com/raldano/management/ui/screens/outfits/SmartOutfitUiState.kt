/*
 * Holds the smart-outfit screen's state as one immutable value: weather, wardrobes with the
 * current selection, four text conditions, a community flag, generated outfits, two progress flags
 * and an error. It starts with no wardrobe id, named "全部衣物".
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.api.WeatherResponse
import com.raldano.management.data.model.SmartOutfit
import com.raldano.management.data.model.Wardrobe

data class SmartOutfitUiState(
    val weather: WeatherResponse? = null,
    val wardrobes: List<Wardrobe> = emptyList(),
    val selectedWardrobeId: Int? = null,
    val selectedWardrobeName: String = "全部衣物",
    val occasion: String = "",
    val season: String = "",
    val style: String = "",
    val description: String = "",
    val useAllUsers: Boolean = false,
    val outfits: List<SmartOutfit> = emptyList(),
    val isGenerating: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null
)
