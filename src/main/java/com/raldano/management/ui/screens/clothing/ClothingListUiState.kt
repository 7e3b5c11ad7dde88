package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

/**
 * 衣物列表 UI 状态
 */
data class ClothingListUiState(
    val clothingList: List<Clothing> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val filters: ClothingFilters = ClothingFilters()
)
