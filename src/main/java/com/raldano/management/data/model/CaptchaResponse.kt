/*
 * Holds a captcha identifier and its image as strings, both possibly null.
 */
package com.raldano.management.data.model

import com.google.gson.annotations.SerializedName

data class CaptchaResponse(
    @SerializedName("captcha_id") val captchaId: String? = null,
    @SerializedName("captcha_image") val captchaImage: String? = null,
)
