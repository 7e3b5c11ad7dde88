package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class StyleQuizImageConfigDto(
    @SerializedName("path_prefix")
    val pathPrefix: String,
    @SerializedName("image_ext")
    val imageExt: String
)
