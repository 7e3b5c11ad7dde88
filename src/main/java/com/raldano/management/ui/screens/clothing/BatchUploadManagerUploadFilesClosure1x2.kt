package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.CoroutineScope

/** 结束上传 */
internal class BatchUploadManagerUploadFilesClosure1x2(
    private val manager: BatchUploadManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only isUploading changes; isDone and progress keep their current values.
        manager._uploadState.value = manager._uploadState.value.copy(isUploading = false)
        manager.currentUploadJob = null
    }
}
