/*
 * Holds the immutable batch-upload screen state; its defaults describe an idle form with no
 * wardrobe chosen and nothing uploaded.
 */
package com.raldano.management.ui.screens.clothing

data class BatchUploadUiState(
 val suitableGender: String? = null,
 val brand: String? = null,
 val wardrobeChoice: BatchUploadWardrobeChoice = BatchUploadWardrobeChoice.None,
 val runGoodsMattingAfterUpload: Boolean = false,
 val isUploading: Boolean = false,
 val uploadTotalCount: Int = 0,
 val uploadProgress: Map<String, String> = emptyMap(),
 val uploadComplete: Boolean = false,
 val skippedDuplicateCount: Int = 0,
 val outfitTip: String? = null
)
