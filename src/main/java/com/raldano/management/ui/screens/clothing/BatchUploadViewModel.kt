/*
 * Backs the clothing batch-upload screen by holding the editable form fields (gender, brand,
 * wardrobe choice, matting flag) in a private flow and merging them with the shared upload state
 * from BatchUploadManager into uiState. uploadFiles turns the form into an UploadTask in
 * UploadTaskStore and only starts the manager when no other task is recognizing; otherwise the
 * task is left WAITING. Wardrobe ids are resolved through the API, either by reusing an existing
 * id or by looking up or creating a wardrobe by name. The progress, failure and cancel helpers all
 * act on whatever task UploadTaskStore reports as current, and do nothing when there is none.
 * uriToFile copies a picked content URI into a cache file so it can be sent as a plain File.
 */
package com.raldano.management.ui.screens.clothing

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.Wardrobe
import com.raldano.management.data.model.WardrobeCreate
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class BatchUploadViewModel @Inject constructor(
    internal val apiService: ApiService,
    internal val batchUploadManager: BatchUploadManager,
    @ApplicationContext internal val context: Context
) : ViewModel() {

    /**
     * Holds only form input; the upload fields of uiState come from the manager's flow, and the
     * initial value below copies them so the first emission already shows an upload that is in
     * progress.
     */
    internal val _formState = MutableStateFlow(BatchUploadUiState())

    /** 合并表单状态与全局上传状态 */
    val uiState: StateFlow<BatchUploadUiState> =
        combine(_formState, batchUploadManager.uploadState, BatchUploadViewModelUiStateClosure())
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                _formState.value.copy(
                    isUploading = batchUploadManager.uploadState.value.isUploading,
                    uploadTotalCount = batchUploadManager.uploadState.value.uploadTotalCount,
                    uploadProgress = batchUploadManager.uploadState.value.uploadProgress,
                    uploadComplete = batchUploadManager.uploadState.value.uploadComplete,
                    skippedDuplicateCount = batchUploadManager.uploadState.value.skippedDuplicateCount,
                    outfitTip = batchUploadManager.uploadState.value.outfitTip
                )
            )

    fun updateSuitableGender(gender: String) {
        // Blank or whitespace-only input is stored as null, so an empty field and an unset field
        // look the same downstream.
        _formState.value = _formState.value.copy(suitableGender = gender.ifBlank { null })
    }
    fun updateBrand(brand: String) {
        _formState.value = _formState.value.copy(brand = brand.ifBlank { null })
    }
    fun updateWardrobeChoice(choice: BatchUploadWardrobeChoice) {
        _formState.value = _formState.value.copy(wardrobeChoice = choice)
    }
    fun updateRunGoodsMattingAfterUpload(enabled: Boolean) {
        _formState.value = _formState.value.copy(runGoodsMattingAfterUpload = enabled)
    }

    /** 创建衣橱并返回；失败返回 null */
    internal suspend fun createWardrobe(name: String): Wardrobe? {
        // Runs on the IO dispatcher; a non-2xx response and a thrown exception both end as null.
        return withContext(Dispatchers.IO) {
            try {
                // The name is trimmed before sending, so "  Summer " is created as "Summer".
                val response = apiService.createWardrobe(WardrobeCreate(name.trim(), null))
                if (response.isSuccessful) response.body() else null
            } catch (e: Exception) {
                null
            }
        }
    }

    /** 若名称已存在则返回对应 id，否则创建并返回新 id */
    internal suspend fun getOrCreateWardrobeByName(wardrobes: List<Wardrobe>, name: String): Int? {
        // The lookup-or-create logic lives in the closure, which gets the name, the known wardrobe
        // list and this ViewModel so it can call createWardrobe.
        return withContext(
            Dispatchers.IO,
            BatchUploadViewModelGetOrCreateWardrobeByNameClosure2(name, wardrobes, this)
        )
    }

    /** 根据当前 wardrobeChoice 解析出 wardrobe_id（Existing 不查新建；NewName/Season/Gender 先查名称再新建） */
    suspend fun resolveWardrobeId(wardrobes: List<Wardrobe>): Int? = when (val c = _formState.value.wardrobeChoice) {
        is BatchUploadWardrobeChoice.None -> null
        is BatchUploadWardrobeChoice.Existing -> c.id
        is BatchUploadWardrobeChoice.NewName -> getOrCreateWardrobeByName(wardrobes, c.name)
        is BatchUploadWardrobeChoice.Season -> getOrCreateWardrobeByName(wardrobes, c.season)
        is BatchUploadWardrobeChoice.Gender -> getOrCreateWardrobeByName(wardrobes, c.gender)
    }

    /**
     * The callback runs only on a successful response, with an empty list when the body is null;
     * errors and exceptions are dropped silently and the callback is never called.
     */
    fun loadWardrobes(onSuccess: (List<Wardrobe>) -> Unit) {
        viewModelScope.launch {
            try {
                val response = apiService.getWardrobes()
                if (response.isSuccessful) {
                    onSuccess(response.body() ?: emptyList())
                }
            } catch (_: Exception) { }
        }
    }

    fun uploadImages(uris: List<Uri>) {
        // An empty selection is a no-op; otherwise the per-URI work runs in the closure on the IO
        // dispatcher.
        if (uris.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO, block = BatchUploadViewModelUploadImagesClosure(uris, this))
    }

    fun setUploadingStarted(totalCount: Int) {
        batchUploadManager.setUploadingStarted(totalCount)
    }

    /** 将上传项写入 UploadTaskStore 并开始处理（必要时排队）。 */
    fun uploadFiles(slots: List<UploadSlot>, wardrobes: List<Wardrobe>, imageUris: List<String>) {
        // Nothing is queued for an empty slot list, even if imageUris is not empty.
        if (slots.isEmpty()) return
        viewModelScope.launch {
            val state = _formState.value
            var wardrobeNewName: String? = null
            var wardrobeSeason: String? = null
            var wardrobeGender: String? = null
            // At most one deferred wardrobe field is set; a blank NewName leaves all three null.
            when (val c = state.wardrobeChoice) {
                is BatchUploadWardrobeChoice.NewName -> {
                    wardrobeNewName = c.name.takeIf { it.isNotBlank() }
                }
                is BatchUploadWardrobeChoice.Season -> {
                    wardrobeSeason = c.season
                }
                is BatchUploadWardrobeChoice.Gender -> {
                    wardrobeGender = c.gender
                }
                else -> {}
            }
            // 未指定待建衣橱时才解析已有衣橱 id
            val wardrobeId = if (wardrobeNewName == null && wardrobeSeason == null && wardrobeGender == null) {
                resolveWardrobeId(wardrobes)
            } else {
                null
            }
            val formParams = BatchUploadFormParams(
                suitableGender = state.suitableGender,
                brand = state.brand,
                wardrobeId = wardrobeId,
                runGoodsMattingAfterUpload = state.runGoodsMattingAfterUpload
            )
            val taskId = UUID.randomUUID().toString()
            // Only one task is processed at a time: if another task is still recognizing, this one
            // is stored as WAITING and the manager is not started here.
            val hasRecognizingTask = UploadTaskStore.hasRecognizingTask()
            val initialStatus = if (hasRecognizingTask) UploadTaskStatus.WAITING else UploadTaskStatus.RECOGNIZING
            val task = UploadTask(
                id = taskId,
                status = initialStatus,
                imageUris = imageUris,
                deferredWardrobeName = wardrobeNewName,
                deferredWardrobeSeason = wardrobeSeason,
                deferredWardrobeGender = wardrobeGender,
                formParams = formParams
            )
            // The task is stored before the manager starts, so the current-task helpers below can
            // find it.
            UploadTaskStore.addTask(task)
            if (!hasRecognizingTask) {
                // The total count is the number of slots, not the number of image URIs.
                batchUploadManager.setUploadingStarted(slots.size)
                batchUploadManager.uploadFiles(slots, formParams, imageUris)
            }
        }
    }

    fun updateCurrentTaskProgress(progress: Map<String, String>) {
        // Progress is dropped when UploadTaskStore reports no current task.
        val id = UploadTaskStore.getCurrentTaskId() ?: return
        UploadTaskStore.updateTaskProgress(id, progress)
    }

    fun markCurrentTaskPendingConfirm(progress: Map<String, String>) {
        val id = UploadTaskStore.getCurrentTaskId() ?: return
        // Moves the current task to pending confirmation with the given progress and an empty list
        // as the third argument.
        UploadTaskStore.setTaskPendingConfirm(id, progress, emptyList())
    }

    /** 当前上传失败，将任务置为上传失败并保存进度 */
    fun markCurrentTaskUploadFailed(progress: Map<String, String>, progressThumbnails: Map<String, String> = emptyMap()) {
        val id = UploadTaskStore.getCurrentTaskId() ?: return
        UploadTaskStore.setTaskUploadFailed(id, progress, progressThumbnails)
    }

    fun cancelUploadAndMarkCancelled() {
        // The manager is cancelled even when no current task id exists; only the store update is
        // skipped.
        batchUploadManager.cancelCurrentUpload()
        val id = UploadTaskStore.getCurrentTaskId() ?: return
        UploadTaskStore.setTaskCancelled(id)
    }

    /** 清空上传状态 */
    fun resetUploadState() {
        batchUploadManager.resetUploadState()
    }

    /**
     * 将 Android Uri 转换为 File 对象
     * 处理内容 URI（content://），确保返回的文件可以用于上传
     */
    internal fun uriToFile(uri: Uri, context: Context): File {
        // A provider that returns no stream fails at once with the URI in the message.
        val inputStream = context.contentResolver.openInputStream(uri)
            ?: throw Exception("无法打开文件流，URI: $uri")
        
        // 创建临时文件
        val contentType = context.contentResolver.getType(uri) ?: "image/jpeg"
        // Matching is by substring, ignoring case: "image/png" gives ".png", "image/jpg" gives
        // ".jpg", and something like "image/heic" falls back to ".jpg".
        val extension = when {
            contentType.contains("png", ignoreCase = true) -> ".png"
            contentType.contains("jpeg", ignoreCase = true) || contentType.contains("jpg", ignoreCase = true) -> ".jpg"
            contentType.contains("gif", ignoreCase = true) -> ".gif"
            contentType.contains("webp", ignoreCase = true) -> ".webp"
            else -> ".jpg"
        }
        // The file is written to the app cache directory and named from the current time in
        // milliseconds.
        val tempFile = File(
            context.cacheDir,
            "upload_${System.currentTimeMillis()}$extension"
        )
        
        try {
            // Both streams are closed by use, even if the copy throws.
            FileOutputStream(tempFile).use { output ->
                inputStream.use { input ->
                    input.copyTo(output)
                }
            }
            
            // 验证文件是否成功创建
            if (!tempFile.exists() || tempFile.length() == 0L) {
                throw Exception("文件创建失败或文件为空: ${tempFile.absolutePath}")
            }
            
            Log.d("BatchUpload", "文件转换成功: ${tempFile.absolutePath}, 大小: ${tempFile.length()} 字节, MIME: $contentType")
            return tempFile
        } catch (e: Exception) {
            // 如果出错，删除已创建的文件
            if (tempFile.exists()) {
                tempFile.delete()
            }
            throw Exception("文件转换失败: ${e.message}", e)
        }
    }
}
