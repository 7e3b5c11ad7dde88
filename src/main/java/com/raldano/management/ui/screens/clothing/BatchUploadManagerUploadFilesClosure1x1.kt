package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.CoroutineScope

/** 初始化上传状态 */
internal class BatchUploadManagerUploadFilesClosure1x1(
    private val manager: BatchUploadManager,
    private val uniqueSlots: List<UploadSlot>,
    private val skippedCount: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Replaces the whole state rather than copying it, so progress, thumbnails and ids from
        // any earlier batch are cleared before this one starts.
        manager._uploadState.value = BatchUploadRunningState(
            isUploading = true,
            uploadTotalCount = uniqueSlots.size,
            uploadProgress = emptyMap(),
            uploadProgressThumbnails = emptyMap(),
            uploadComplete = false,
            skippedDuplicateCount = skippedCount,
            uploadCreatedClothingIds = emptyList(),
        )
    }
}
