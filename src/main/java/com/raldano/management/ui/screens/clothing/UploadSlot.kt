package com.raldano.management.ui.screens.clothing

import java.io.File

/**
 * 单张上传槽位：同时保存原图和裁剪图
 */
data class UploadSlot(
    val originalFile: File,
    val croppedFile: File?  // 裁剪图文件（可能为null）
)
