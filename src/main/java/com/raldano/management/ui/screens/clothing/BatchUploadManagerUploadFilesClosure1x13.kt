package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.CoroutineScope

/** 更新上传进度（保存快照） */
internal class BatchUploadManagerUploadFilesClosure1x13(
    private val manager: BatchUploadManager,
    private val progress: Map<String, String>,
    private val thumbByFile: Map<String, String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // toMap() takes a snapshot, so later changes to the caller's progress maps do not leak
        // into the published state.
        manager._uploadState.value = manager._uploadState.value.copy(
            uploadProgress = progress.toMap(),
            uploadProgressThumbnails = thumbByFile.toMap(),
        )
    }
}
