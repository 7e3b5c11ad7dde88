/*
 * Immutable state for the outfit creation screen, covering wardrobe choice, picked clothing, tags,
 * text fields, picker lists, progress flags, results and errors.
 */
package com.raldano.management.ui.screens.outfits

import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.SceneRecommendationOutfit
import com.raldano.management.data.model.Wardrobe

/**
 * The defaults form an empty starting state, and copy() yields changed states. Each slot key holds
 * one Clothing, while accessories and inner layers are lists that can hold several; occasions,
 * seasons and chosen style tags are sets, so duplicates collapse.
 */
data class CreateOutfitUiState(
    val wardrobes: List<Wardrobe> = emptyList(),
    val selectedWardrobeId: Int? = null,
    val selectedSlots: Map<String, Clothing> = emptyMap(),
    val selectedAccessoriesStack: List<Clothing> = emptyList(),
    val selectedInnerStack: List<Clothing> = emptyList(),
    val occasions: Set<String> = emptySet(),
    val seasons: Set<String> = emptySet(),
    val selectedCreationStyleTags: Set<String> = emptySet(),
    val styleTagsCatalog: List<String> = emptyList(),
    val name: String = "",
    val description: String = "",
    val loadingClothingForPicker: Boolean = false,
    /** 选衣：筛选项的来源衣物列表 */
    val clothingPickerFilterOptionSource: List<Clothing> = emptyList(),
    /** 选衣：供展示的衣物列表 */
    val clothingListForPicker: List<Clothing> = emptyList(),
    val isCompleting: Boolean = false,
    val isSaving: Boolean = false,
    val resultOutfits: List<SceneRecommendationOutfit> = emptyList(),
    val error: String? = null,
    /** 是否附带参考衣物目录 */
    val includeReferenceCatalog: Boolean = false,
)
