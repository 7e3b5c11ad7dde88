package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.CoroutineScope

/** 刷新进度（仅状态） */
internal class BatchUploadManagerUploadFilesClosure1x4(
    private val manager: BatchUploadManager,
    private val progress: Map<String, String>,
    private val thumbByFile: Map<String, String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Same snapshot copy as the other progress updates; all other state fields are kept
        // unchanged.
        manager._uploadState.value = manager._uploadState.value.copy(
            uploadProgress = progress.toMap(),
            uploadProgressThumbnails = thumbByFile.toMap(),
        )
    }
}
