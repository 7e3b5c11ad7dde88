/*
 * Immutable state for a user's wardrobes screen: the list, the chosen wardrobe with its detail,
 * and loading and error flags, all starting empty.
 */
package com.raldano.management.ui.screens.friends

import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.WardrobeDetail

data class UserWardrobesUiState(
    val wardrobes: List<Wardrobe> = emptyList(),
    val selectedWardrobe: Wardrobe? = null,
    val wardrobeDetail: WardrobeDetail? = null,
    val isLoading: Boolean = false,
    val error: String? = null
)
