/*
 * Drives the upload progress screen by exposing the shared task list from UploadTaskStore and
 * watching batchUploadManager's upload state. Completion is passed to UploadCompletionHandler, and
 * progress is written into the store for the current task. Cancel and restart change a task in the
 * store, then ask the handler to start the next waiting task.
 */
package com.raldano.management.ui.screens.clothing

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class UploadProgressViewModel @Inject constructor(
    private val batchUploadManager: BatchUploadManager,
    private val apiService: ApiService,
    @ApplicationContext private val context: Context
) : ViewModel() {

    val tasks: StateFlow<List<UploadTask>> = UploadTaskStore.tasks

    init {
        batchUploadManager.uploadState.onEach { state ->
            val currentTaskId = UploadTaskStore.getCurrentTaskId() ?: return@onEach
            // Completion is tested first, so a state that is both complete and uploading goes to
            // the completion handler.
            if (state.uploadComplete) {
                UploadCompletionHandler.onUploadComplete(
                    state = state,
                    batchUploadManager = batchUploadManager,
                    context = context,
                    apiService = apiService,
                    scope = viewModelScope
                )
            } else if (state.isUploading) {
                UploadTaskStore.updateTaskProgress(currentTaskId, state.uploadProgress)
            }
        }.launchIn(viewModelScope)
    }

    fun cancelTask(taskId: String) {
        // Only the active task needs the manager's upload aborted; any other task is just marked
        // cancelled.
        if (UploadTaskStore.getCurrentTaskId() == taskId) {
            batchUploadManager.cancelCurrentUpload()
        }
        UploadTaskStore.setTaskCancelled(taskId)
        UploadCompletionHandler.startNextWaitingTaskIfAny(batchUploadManager, context, viewModelScope)
    }

    fun restartTask(taskId: String) {
        val task = UploadTaskStore.getTask(taskId) ?: return
        // Only cancelled or failed tasks can be restarted; any other status returns with no
        // change.
        if (task.status != UploadTaskStatus.CANCELLED && task.status != UploadTaskStatus.UPLOAD_FAILED) return
        // Clearing both progress maps and resetting createdAt puts the task back in the queue as
        // fresh WAITING work.
        UploadTaskStore.updateTask(taskId) { t ->
            t.copy(status = UploadTaskStatus.WAITING, progress = emptyMap(), progressThumbnails = emptyMap(), createdAt = System.currentTimeMillis())
        }
        UploadCompletionHandler.startNextWaitingTaskIfAny(batchUploadManager, context, viewModelScope)
    }

    fun completeTask(taskId: String) {
        UploadTaskStore.setTaskCompleted(taskId)
    }
}
