package com.raldano.management.ui.screens.clothing

import com.raldano.management.data.model.Clothing

/**
 * 衣物比较 UI 状态
 */
data class ClothingCompareUiState(
    val clothingList: List<Clothing> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
