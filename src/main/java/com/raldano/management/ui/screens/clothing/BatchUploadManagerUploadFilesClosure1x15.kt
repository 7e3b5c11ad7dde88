package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.CoroutineScope

/** 重置状态，不显示完成提示 */
internal class BatchUploadManagerUploadFilesClosure1x15(
    private val manager: BatchUploadManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isDone stays false here, so no completion notice appears; progress and created ids are
        // kept.
        manager._uploadState.value = manager._uploadState.value.copy(
            isUploading = false,
            uploadComplete = false,
        )
        manager.currentUploadJob = null
    }
}
