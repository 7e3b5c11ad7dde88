package com.raldano.management.data.model

data class UploadImagesResponse(
    val urls: List<String>? = null
)
