/*
 * Turns a failed HTTP response into one message for the user. A quoted "detail" value in the error
 * body is used first, then a quoted "msg" value, then the HTTP reason phrase, and last a fixed
 * text with the status code.
 */
package com.raldano.management.util

import retrofit2.Response

object ApiErrorMessage {
    /** 从 JSON 错误体里依次尝试取出 detail / msg 作为人可读说明 */
    fun parseFromErrorBody(body: String?): String? {
        if (body.isNullOrBlank()) return null
        val s = body.trim()
        // Uses a regex rather than JSON parsing, so values containing escaped quotes, or values
        // that are not strings, do not match.
        Regex("\"detail\"\\s*:\\s*\"([^\"]+)\"").find(s)?.groupValues?.getOrNull(1)?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        Regex("\"msg\"\\s*:\\s*\"([^\"]+)\"").find(s)?.groupValues?.getOrNull(1)?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        return null
    }

    fun humanReadable(
        httpCode: Int,
        errorBodyString: String?,
        responseMessage: String?,
        fallbackPrefix: String = "请求失败"
    ): String {
        parseFromErrorBody(errorBodyString)?.let { if (it.isNotBlank()) return it }
        val msg = responseMessage?.trim().orEmpty()
        if (msg.isNotEmpty()) return msg
        // For example, code 500 with no usable body or message gives "请求失败（500），请稍后重试".
        return "$fallbackPrefix（$httpCode），请稍后重试"
    }

    fun humanReadable(response: Response<*>, fallbackPrefix: String = "请求失败"): String {
        val bodyStr = try {
            // If reading the body throws, it counts as no body, and the fallbacks still apply.
            response.errorBody()?.string()
        } catch (_: Exception) {
            null
        }
        return humanReadable(response.code(), bodyStr, response.message(), fallbackPrefix)
    }
}
