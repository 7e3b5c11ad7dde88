package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.CoroutineScope

/** 显示上传进度（仅状态） */
internal class BatchUploadManagerUploadFilesClosure1x3(
    private val manager: BatchUploadManager,
    private val progress: Map<String, String>,
    private val thumbByFile: Map<String, String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Copies both maps so the published state is not aliased to the maps still being filled.
        manager._uploadState.value = manager._uploadState.value.copy(
            uploadProgress = progress.toMap(),
            uploadProgressThumbnails = thumbByFile.toMap(),
        )
    }
}
