package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/** 手机号注册请求 */
data class RegisterPhoneRequest(
    val phone: String,
    @SerializedName("verification_code")
    val verificationCode: String,
    val username: String,
    val password: String,
    @SerializedName("agreed_to_terms")
    val agreedToTerms: Boolean = false
)
