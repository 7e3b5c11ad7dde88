/*
 * Holds the outfit detail screen's state as one immutable value, with separate loading flags for
 * the outfit and for the replacement clothing list.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.Outfit
import com.raldano.management.data.model.Wardrobe

data class OutfitDetailUiState(
    val outfit: Outfit? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val clothingListForReplace: List<Clothing> = emptyList(),
    val loadingClothingForReplace: Boolean = false,
    val wardrobes: List<Wardrobe> = emptyList()
)
