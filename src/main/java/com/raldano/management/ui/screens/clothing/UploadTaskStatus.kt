package com.raldano.management.ui.screens.clothing

/**
 * restartTask only accepts CANCELLED and UPLOAD_FAILED; it moves them back to WAITING.
 */
enum class UploadTaskStatus {
    RECOGNIZING,       // 识别中
    PENDING_CONFIRM,   // 待确认 → 显示为已上传
    COMPLETED,         // 已完成，显示为已上传
    CANCELLED,         // 已取消
    UPLOAD_FAILED,     // 上传失败
    WAITING,           // 等待中
}
