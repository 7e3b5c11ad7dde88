package com.raldano.management.ui.screens.clothing

/** 批量上传表单：适合人群、品牌、衣橱 */
data class BatchUploadFormParams(
    val suitableGender: String?,
    val brand: String?,
    val wardrobeId: Int?,
    val runGoodsMattingAfterUpload: Boolean = false,
)
