package com.raldano.management.ui.screens.clothing

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 启动 WAITING 状态的下一个任务。
 * 更新 UploadTaskStore 状态后，通过 BatchUploadManager 启动该批次上传任务。
 */
internal class UploadCompletionHandlerStartNextWaitingTaskIfAnyInternalClosure(
    private val waiting: UploadTask,
    private val batchUploadManager: BatchUploadManager,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    /**
     * The task is marked RECOGNIZING with cleared progress and thumbnails before any file conversion,
     * so if no URI converts, the task is marked failed and the next waiting task is started.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 1. 更新 UploadTaskStore 状态
        UploadTaskStore.updateTask(waiting.id) { task ->
            task.copy(
                status = UploadTaskStatus.RECOGNIZING,
                progress = emptyMap(),
                progressThumbnails = emptyMap()
            )
        }
        UploadTaskStore.setCurrentTaskIdForRestart(waiting.id)

        // 2. 启动上传任务
        // 先在 IO 线程转换 URI 为 File，跳过无法转换的 URI
        val (slots, originalUriStrings) = withContext(Dispatchers.IO) {
            val s = mutableListOf<UploadSlot>()
            val u = mutableListOf<String>()
            for (uriString in waiting.imageUris) {
                // A URI that fails to parse or convert is skipped rather than failing the batch;
                // slots and originalUriStrings stay index-aligned because both lists are appended
                // together.
                val file = runCatching {
                    val uri = Uri.parse(uriString)
                    UploadCompletionHandler.uriToFile(uri, context)
                }.getOrNull() ?: continue
                s.add(UploadSlot(originalFile = file, croppedFile = null))
                u.add(uriString)
            }
            s to u
        }
        if (slots.isEmpty()) {
            UploadTaskStore.setTaskUploadFailed(waiting.id, emptyMap())
            UploadCompletionHandler.startNextWaitingTaskIfAny(batchUploadManager, context, scope)
            return
        }

        // Without saved form params, defaults are used: no gender, brand or wardrobe.
        val formParams = waiting.formParams ?: BatchUploadFormParams(
            suitableGender = null,
            brand = null,
            wardrobeId = null
        )
        batchUploadManager.uploadFiles(slots, formParams, originalUriStrings)
    }
}
