package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/** 错误时后端 JSON 结构：error / message / detail / user_friendly_message */
data class CreateFromImageErrorBody(
    @SerializedName("error") val error: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("user_friendly_message") val userFriendlyMessage: String? = null,
)
