/*
 * Holds position listing state: clothing items, sort field and direction (default created_time,
 * desc), loading and error flags, the chosen wardrobe and position, and the wardrobes.
 */
package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.WardrobeClothing

data class WardrobePositionUiState(
    val items: List<WardrobeClothing> = emptyList(),
    val sortBy: String = "created_time",
    val order: String = "desc",
    val loading: Boolean = false,
    val error: String? = null,
    /** 衣箱 id */
    val wardrobeId: Int? = null,
    val position: String? = null,
    val wardrobes: List<Wardrobe> = emptyList(),
)
