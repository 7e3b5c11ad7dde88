package com.raldano.management.ui.screens.clothing

/**
 * Progress state for a batch upload session.
 */
data class BatchUploadRunningState(
    val isUploading: Boolean = false,
    val uploadTotalCount: Int = 0,
    val uploadProgress: Map<String, String> = emptyMap(),
    val uploadProgressThumbnails: Map<String, String> = emptyMap(),
    val uploadComplete: Boolean = false,
    val skippedDuplicateCount: Int = 0,
    val outfitTip: String? = null,
    val uploadCreatedClothingIds: List<Int> = emptyList()
)
