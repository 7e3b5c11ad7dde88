/*
 * Holds one upload task as an immutable record: its image URIs, per-key progress text and
 * thumbnails, timestamps, resulting clothing IDs, and optional deferred wardrobe and form data.
 * displayStatusText maps the status to a Chinese label.
 */
package com.raldano.management.ui.screens.clothing

/**
 * 上传任务数据类
 */
data class UploadTask(
    val id: String,
    val status: UploadTaskStatus,
    val imageUris: List<String>,  // 图片URI列表
    val progress: Map<String, String> = emptyMap(),
    val progressThumbnails: Map<String, String> = emptyMap(),
    val createdAt: Long = System.currentTimeMillis(),
    val completedAt: Long? = null,
    val clothingIds: List<Int> = emptyList(),  // 衣服ID列表
    // 预缓存的衣柜信息
    val deferredWardrobeName: String? = null,
    val deferredWardrobeSeason: String? = null,
    val deferredWardrobeGender: String? = null,
    val formParams: BatchUploadFormParams? = null
) {
    val displayStatusText: String
        get() = when (status) {
            UploadTaskStatus.RECOGNIZING -> "识别中"
            // Pending confirmation and completion share one label, so this text cannot tell them
            // apart.
            UploadTaskStatus.PENDING_CONFIRM, UploadTaskStatus.COMPLETED -> "已上传"
            UploadTaskStatus.CANCELLED -> "已取消"
            UploadTaskStatus.UPLOAD_FAILED -> "上传失败"
            UploadTaskStatus.WAITING -> "等待中"
        }
}
