package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

/** 登录请求：用户名密码（含图形验证码）或手机号验证码 */
data class LoginRequest(
    val username: String? = null,
    val password: String? = null,
    @SerializedName("captcha_id")
    val captchaId: String? = null,
    @SerializedName("captcha_code")
    val captchaCode: String? = null,
    val phone: String? = null,
    @SerializedName("verification_code")
    val verificationCode: String? = null,
    @SerializedName("policies_accepted")
    val policiesAccepted: Boolean = false
)
