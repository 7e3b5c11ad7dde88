/*
 * Immutable snapshot of the wardrobe screen: the wardrobe list, the selected wardrobe and its
 * detail, load and error flags, and the clothing offered for adding.
 */
package com.raldano.management.ui.screens.wardrobe

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.WardrobeDetail

data class WardrobeUiState(
    val wardrobes: List<Wardrobe> = emptyList(),
    val selectedWardrobe: Wardrobe? = null,
    val wardrobeDetail: WardrobeDetail? = null,
    val loading: Boolean = false,
    val error: String? = null,
    val clothingListForAdd: List<Clothing> = emptyList(),
    val loadingClothingForAdd: Boolean = false
)
