/*
 * Keeps an in-memory, process-wide list of upload tasks in a StateFlow, newest first, and
 * separately tracks the id of the task being recognized. Every change replaces the whole list, so
 * collectors of tasks see each update; the status setters go through updateTask and copy the task
 * with a new status and completion time. currentTaskId is set only by addTask for a RECOGNIZING
 * task or by the restart setter. It is cleared by the pending-confirm, cancel and upload-failure
 * setters, but not by setTaskCompleted.
 */
package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 上传任务仓库：单例持有任务列表；列表变化时通知订阅方。
 */
object UploadTaskStore {
    private val _tasks = MutableStateFlow<List<UploadTask>>(emptyList())
    val tasks: StateFlow<List<UploadTask>> = _tasks.asStateFlow()

    /** 当前正在识别的任务 ID */
    private var currentTaskId: String? = null

    /** 将任务添加到列表头部，发射新列表以便订阅方立刻收到 */
    fun addTask(task: UploadTask) {
        if (task.status == UploadTaskStatus.RECOGNIZING) {
            currentTaskId = task.id
        }
        // Prepends the task, so with the list [B], adding A gives [A, B]. A task whose id is
        // already present is added again rather than replaced.
        _tasks.value = listOf(task) + _tasks.value
    }

    /** 按 id 更新任务，发射新列表 */
    fun updateTask(taskId: String, update: (UploadTask) -> UploadTask) {
        // Updates every task with a matching id. If none matches, the mapped list equals the old
        // one, and StateFlow emits nothing.
        _tasks.value = _tasks.value.map { if (it.id == taskId) update(it) else it }
    }

    fun updateTaskProgress(taskId: String, progress: Map<String, String>) {
        updateTask(taskId) { it.copy(progress = progress) }
    }

    fun setTaskPendingConfirm(taskId: String, progress: Map<String, String>, clothingIds: List<Int> = emptyList()) {
        currentTaskId = null
        updateTask(taskId) {
            it.copy(
                status = UploadTaskStatus.PENDING_CONFIRM,
                progress = progress,
                progressThumbnails = emptyMap(),
                completedAt = System.currentTimeMillis(),
                clothingIds = clothingIds
            )
        }
    }

    /** 判断任务是否带有延迟创建的衣橱信息（名称、季节、性别任一非空） */
    fun hasDeferredWardrobe(task: UploadTask): Boolean =
        !task.deferredWardrobeName.isNullOrBlank() || !task.deferredWardrobeSeason.isNullOrBlank() || !task.deferredWardrobeGender.isNullOrBlank()

    fun setTaskCompleted(taskId: String) {
        updateTask(taskId) { it.copy(status = UploadTaskStatus.COMPLETED, completedAt = System.currentTimeMillis()) }
    }

    /** 标记任务已取消 */
    fun setTaskCancelled(taskId: String) {
        currentTaskId = null
        updateTask(taskId) {
            it.copy(
                status = UploadTaskStatus.CANCELLED,
                progressThumbnails = emptyMap(),
                completedAt = System.currentTimeMillis()
            )
        }
    }

    /** 标记任务上传失败 */
    fun setTaskUploadFailed(taskId: String, progress: Map<String, String>, progressThumbnails: Map<String, String> = emptyMap()) {
        currentTaskId = null
        updateTask(taskId) {
            it.copy(
                status = UploadTaskStatus.UPLOAD_FAILED,
                progress = progress,
                progressThumbnails = progressThumbnails,
                completedAt = System.currentTimeMillis()
            )
        }
    }

    /**
     * Returns the first task with this id, or null if there is none.
     */
    fun getTask(taskId: String): UploadTask? = _tasks.value.find { it.id == taskId }

    /** 是否有任务正在识别中 */
    fun hasRecognizingTask(): Boolean = _tasks.value.any { it.status == UploadTaskStatus.RECOGNIZING }

    /** 获取当前正在识别的任务 ID */
    fun getCurrentTaskId(): String? = currentTaskId

    /** 重启识别时直接设置 currentTaskId */
    fun setCurrentTaskIdForRestart(taskId: String) {
        // Sets the id without checking that the task exists or what its status is.
        currentTaskId = taskId
    }
}
