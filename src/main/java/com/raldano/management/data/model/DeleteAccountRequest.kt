package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/** 删除账号请求，可带 captcha */
data class DeleteAccountRequest(
    val password: String? = null,
    @SerializedName("captcha_id") val captchaId: String? = null,
    @SerializedName("captcha_code") val captchaCode: String? = null,
)
