package com.raldano.management.ui.screens.clothing

import android.content.Context
import com.google.gson.Gson
import com.raldano.management.data.api.ApiService
import com.raldano.management.data.model.Clothing
import com.raldano.management.data.model.CreateFromImageErrorBody
import com.raldano.management.data.model.GoodsMattingPostBody
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Fixed user-facing text shown when no clothing is found in an image.
 */
private const val NO_CLOTHING_MSG =
    "未检测到服饰，请确保图片中包含清晰的服饰（如衣服、裤子、鞋子等），建议重新拍摄或剪裁出服饰部分~"

/**
 * 批量上传管理器（单例）：在自己的协程作用域中逐张上传，离开页面后仍继续；进度以文件名为键。
 */
@Singleton
class BatchUploadManager @Inject constructor(
    private val apiService: ApiService,
    private val gson: Gson,
    @ApplicationContext private val context: Context
) {
    internal val _uploadState = MutableStateFlow(BatchUploadRunningState())
    val uploadState: StateFlow<BatchUploadRunningState> = _uploadState.asStateFlow()

    internal var currentUploadJob: Job? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun setUploadingStarted(totalCount: Int) {
        _uploadState.value = _uploadState.value.copy(isUploading = true, uploadTotalCount = totalCount, uploadComplete = false)
    }

    fun uploadFiles(slots: List<UploadSlot>, params: BatchUploadFormParams, originalUriStrings: List<String>) {
        if (slots.isEmpty()) return
        currentUploadJob?.cancel()
        currentUploadJob = scope.launch {
            // 内容相同的照片只上传一次
            val seen = mutableSetOf<String>()
            val uniqueSlots = mutableListOf<UploadSlot>()
            val thumbByFile = linkedMapOf<String, String>()
            slots.forEachIndexed { index, slot ->
                if (seen.add(fileContentSha256(slot.originalFile))) {
                    uniqueSlots.add(slot)
                    originalUriStrings.getOrNull(index)?.let { thumbByFile[slot.originalFile.name] = it }
                }
            }
            try {
                withContext(Dispatchers.Main, BatchUploadManagerUploadFilesClosure1x1(this@BatchUploadManager, uniqueSlots, slots.size - uniqueSlots.size))
                if (uniqueSlots.isEmpty()) {
                    withContext(Dispatchers.Main, BatchUploadManagerUploadFilesClosure1x2(this@BatchUploadManager))
                    return@launch
                }
                val progress = linkedMapOf<String, String>()
                uniqueSlots.forEach { progress[it.originalFile.name] = "等待上传" }
                withContext(Dispatchers.Main, BatchUploadManagerUploadFilesClosure1x3(this@BatchUploadManager, progress, thumbByFile))
                val createdIds = mutableListOf<Int>()
                for (slot in uniqueSlots) {
                    val name = slot.originalFile.name
                    progress[name] = "识别中"
                    withContext(Dispatchers.Main, BatchUploadManagerUploadFilesClosure1x4(this@BatchUploadManager, progress, thumbByFile))
                    progress[name] = try {
                        val id = uploadOne(slot, params)
                        createdIds.add(id)
                        "成功"
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        "失败：${e.message ?: "上传失败"}"
                    }
                    withContext(Dispatchers.Main, BatchUploadManagerUploadFilesClosure1x13(this@BatchUploadManager, progress, thumbByFile))
                }
                withContext(Dispatchers.Main, BatchUploadManagerUploadFilesClosure1x14(this@BatchUploadManager, createdIds))
            } catch (e: CancellationException) {
                withContext(NonCancellable + Dispatchers.Main, BatchUploadManagerUploadFilesClosure1x15(this@BatchUploadManager))
                throw e
            }
        }
    }

    /** 上传一张（有裁剪图时用裁剪图），返回新建衣物 id；未识别到服饰时服务器返回 422 */
    private suspend fun uploadOne(slot: UploadSlot, params: BatchUploadFormParams): Int {
        val file = slot.croppedFile ?: slot.originalFile
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        val response = apiService.createClothingFromImage(
            file = part,
            suitable_gender = params.suitableGender?.toRequestBody(),
            brand = params.brand?.toRequestBody(),
            wardrobe_id = params.wardrobeId?.toString()?.toRequestBody()
        )
        if (!response.isSuccessful) {
            if (response.code() == 422) throw Exception(NO_CLOTHING_MSG)
            val err = runCatching { gson.fromJson(response.errorBody()?.string(), CreateFromImageErrorBody::class.java) }.getOrNull()
            throw Exception(err?.userFriendlyMessage ?: err?.detail ?: err?.message ?: "HTTP ${response.code()}")
        }
        val clothing = gson.fromJson(response.body()?.string(), Clothing::class.java) ?: throw Exception("响应为空")
        if (params.runGoodsMattingAfterUpload) {
            runCatching { apiService.postGoodsMatting(clothing.id, GoodsMattingPostBody(0)) }
        }
        return clothing.id
    }

    private fun fileContentSha256(file: File): String =
        MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("", transform = BatchUploadManagerFileContentSha256Closure2)

    fun cancelCurrentUpload() {
        currentUploadJob?.cancel()
    }

    fun resetUploadState() {
        _uploadState.value = BatchUploadRunningState()
    }
}
