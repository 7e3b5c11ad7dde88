package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.CoroutineScope

/** 上传完成，记录新建的 id */
internal class BatchUploadManagerUploadFilesClosure1x14(
    private val manager: BatchUploadManager,
    private val createdIds: List<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isDone is set together with createdIds, so whoever reacts to completion sees the new ids
        // in the same update.
        manager._uploadState.value = manager._uploadState.value.copy(
            isUploading = false,
            uploadComplete = true,
            uploadCreatedClothingIds = createdIds,
        )
        manager.currentUploadJob = null
    }
}
