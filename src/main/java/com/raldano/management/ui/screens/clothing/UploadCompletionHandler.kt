/*
 * Finishes a batch upload and moves the queue forward. When every item has finished,
 * onUploadComplete records the current task as failed or as pending confirmation, resets the
 * BatchUploadManager and starts the oldest waiting task. After a successful upload that carries a
 * deferred wardrobe, a background coroutine finds or creates the wardrobe by name and adds each
 * uploaded clothing item to it. The position for each item comes from
 * clothingTypeToWardrobePosition. uriToFile copies a content URI into a cache file.
 */
package com.raldano.management.ui.screens.clothing

import android.content.Context
import android.net.Uri
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.WardrobeClothingAdd
import com.raldano.management.data.model.WardrobeCreate
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 批量上传后续处理：当所有任务上传完成后，根据结果更新状态、创建衣橱并添加衣物，并启动下一个待识别任务。
 */
object UploadCompletionHandler {

    /**
     * 批量上传完成时调用。
     * 负责：更新任务状态、创建延期衣橱并添加衣物、重置 uploadManager、启动下一个 WAITING 任务。
     */
    fun onUploadComplete(
        state: BatchUploadRunningState,
        batchUploadManager: BatchUploadManager,
        context: Context,
        apiService: ApiService,
        scope: CoroutineScope
    ) {
        // If no task is current, nothing is recorded and no waiting task is started.
        val currentId = UploadTaskStore.getCurrentTaskId() ?: return
        // One progress value that starts with the failure prefix is enough to mark the whole task
        // as failed, even if the other items succeeded.
        val failedCount = state.uploadProgress.values.count { it.startsWith("失败") }
        if (failedCount > 0) {
            UploadTaskStore.setTaskUploadFailed(
                currentId,
                state.uploadProgress,
                state.uploadProgressThumbnails
            )
            batchUploadManager.resetUploadState()
            startNextWaitingTaskIfAnyInternal(batchUploadManager, context, scope)
            return
        }
        // The created clothing IDs are stored with the task, so the wardrobe step can read them
        // back through getTask.
        UploadTaskStore.setTaskPendingConfirm(
            currentId,
            state.uploadProgress,
            state.uploadCreatedClothingIds
        )
        ClothingRefreshBus.bump()
        val task = UploadTaskStore.getTask(currentId)
        // The wardrobe work is launched and not awaited, so the next waiting task starts right
        // away while the wardrobe calls are still running.
        if (task != null && UploadTaskStore.hasDeferredWardrobe(task) && task.clothingIds.isNotEmpty()) {
            createWardrobeAndAddClothesAfterSuccess(task, apiService, scope)
        }
        batchUploadManager.resetUploadState()
        startNextWaitingTaskIfAnyInternal(batchUploadManager, context, scope)
    }

    /**
     * 若当前没有任务在识别/上传中，则从等待队列中取出创建时间最早的任务并启动上传协程。
     */
    fun startNextWaitingTaskIfAny(
        batchUploadManager: BatchUploadManager,
        context: Context,
        scope: CoroutineScope
    ) {
        startNextWaitingTaskIfAnyInternal(batchUploadManager, context, scope)
    }

    private fun startNextWaitingTaskIfAnyInternal(
        batchUploadManager: BatchUploadManager,
        context: Context,
        scope: CoroutineScope
    ) {
        // Only one task runs at a time. If any task is still recognizing, the queue stays as it
        // is.
        if (UploadTaskStore.hasRecognizingTask()) return
        // The oldest WAITING task is chosen by createdAt. When two tasks have the same time,
        // minByOrNull keeps the one listed first.
        val nextWaiting = UploadTaskStore.tasks.value
            .filter { it.status == UploadTaskStatus.WAITING }
            .minByOrNull { it.createdAt }
            ?: return
        scope.launch(block = UploadCompletionHandlerStartNextWaitingTaskIfAnyInternalClosure(nextWaiting, batchUploadManager, context))
    }

    @Throws(Exception::class)
    internal fun uriToFile(uri: Uri, ctx: Context): File {
        // The stream is closed by the nested use calls once it has been copied.
        val input = ctx.contentResolver.openInputStream(uri) ?: throw Exception("无法打开: $uri")
        // An unknown MIME type falls back to image/jpeg, so the file gets the .jpg extension.
        val mime = ctx.contentResolver.getType(uri) ?: "image/jpeg"
        val ext = when {
            mime.contains("png", true) -> ".png"
            mime.contains("jpeg", true) || mime.contains("jpg", true) -> ".jpg"
            mime.contains("gif", true) -> ".gif"
            mime.contains("webp", true) -> ".webp"
            else -> ".jpg"
        }
        // The file name is made unique only by the current millisecond and the extension.
        val file = File(ctx.cacheDir, "upload_${System.currentTimeMillis()}$ext")
        FileOutputStream(file).use { o -> input.use { i -> i.copyTo(o) } }
        // An empty copy is treated as an error, so a zero-byte file is never returned.
        if (!file.exists() || file.length() == 0L) throw Exception("文件为空")
        return file
    }

    private fun createWardrobeAndAddClothesAfterSuccess(
        task: UploadTask,
        apiService: ApiService,
        scope: CoroutineScope
    ) {
        scope.launch(Dispatchers.IO) {
            // Elvis only skips nulls, so a name that is present but blank is still chosen, and the
            // coroutine then returns without trying season or gender.
            val name = (task.deferredWardrobeName?.trim() ?: task.deferredWardrobeSeason?.trim() ?: task.deferredWardrobeGender?.trim()).takeIf { !it.isNullOrBlank() } ?: return@launch
            // If the list call fails or the body is null, the list is empty and a new wardrobe is
            // always created.
            val wardrobes = runCatching { apiService.getWardrobes().body() }.getOrElse { emptyList() } ?: emptyList()
            val existing = wardrobes.find { it.name == name }
            val wardrobeId = when {
                existing != null -> existing.id
                else -> runCatching { apiService.createWardrobe(WardrobeCreate(name, null)).takeIf { it.isSuccessful }?.body()?.id }.getOrNull()
            } ?: return@launch
            for (clothingId in task.clothingIds) {
                // If the lookup fails, clothing is null, so the position becomes "accessories".
                val clothing = try {
                    apiService.getClothing(clothingId).body()
                } catch (e: Exception) {
                    null
                }
                // Each add is wrapped on its own, so one failure does not stop the remaining
                // items.
                try {
                    val position = clothingTypeToWardrobePosition(clothing?.clothing_type)
                    apiService.addClothingToWardrobe(
                        wardrobeId,
                        WardrobeClothingAdd(clothingId, position, 0)
                    )
                } catch (e: Exception) {
                }
            }
            // The refresh bus is bumped once, after all add calls have been tried.
            ClothingRefreshBus.bump()
        }
    }

    internal fun clothingTypeToWardrobePosition(clothingType: String?): String {
        val ct = clothingType?.trim().orEmpty()
        if (ct.isBlank()) return "accessories"
        val ctLower = ct.lowercase()
        // Canonical English values pass through in lowercase, for example "Top" becomes "top".
        if (ctLower in listOf("top", "outer", "inner", "bottom", "dress", "shoes", "bags", "accessories")) return ctLower
        if (ct == "内搭") return "inner"
        if (ct.contains("上装（外套）") || (ct.contains("上装") && ct.contains("外套"))) return "outer"
        val innerFineOrOuter = listOf("打底", "内搭", "背心", "吊带", "抹胸", "秋衣", "保暖内衣")
        val innerOnly = listOf("打底裤", "秋裤", "安全裤", "美体裤", "内搭裤", "衬裤", "线裤", "光腿神器", "鲨鱼裤", "防走光", "打底袜", "连裤袜")
        // Inner keywords are checked before the general top rule. For example, "吊带上装" contains
        // "吊带", so it maps to inner, not top.
        if (innerFineOrOuter.any { ct.contains(it) }) return "inner"
        if (innerOnly.any { ct.contains(it) }) return "inner"
        // For example, "针织上装" has no "外套", so it maps to top.
        if (ct.contains("上装（普通）") || (ct.contains("上装") && !ct.contains("外套"))) return "top"
        if (ct.contains("连衣裙") || ct.contains("连体裤")) return "dress"
        // Only "裙子" and "裤子" count here. A plain "半身裙" matches nothing, so it falls through to
        // accessories.
        if (ct.contains("下装") || ct.contains("裙子") || ct.contains("裤子")) return "bottom"
        if (ct.contains("鞋")) return "shoes"
        if (ct.contains("包包") || ctLower == "bags") return "bags"
        if (ct.contains("配饰")) return "accessories"
        // This runs after the accessories rule, so "配饰包" stays accessories, while "双肩包" maps to
        // bags.
        if (ct.contains("包") && !ct.contains("配饰")) return "bags"
        return "accessories"
    }
}
