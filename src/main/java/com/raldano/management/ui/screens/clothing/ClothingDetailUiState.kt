package com.raldano.management.ui.screens.clothing

import android.net.Uri
import com.raldano.management.data.model.Clothing

/**
 * 衣物详情 UI 状态
 */
data class ClothingDetailUiState(
    val clothing: Clothing? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val imageRefreshKey: Long = 0L, // 用于强制刷新图片的键
    val localCroppedImageUri: Uri? = null // 本地裁剪图片的 URI
)
