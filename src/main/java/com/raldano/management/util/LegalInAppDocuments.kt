package com.raldano.management.util

import android.content.Context
import com.raldano.management.R

/** 随 APP 打包的法务正文（从 raw 资源读取）。 */
object LegalInAppDocuments {

    fun loadPrivacyHtmlOrNull(context: Context, isChinese: Boolean): String? {
        val resId = if (isChinese) R.raw.privacy_policy_zh else R.raw.privacy_policy_en
        return readRawUtf8(context, resId)
    }

    fun loadTermsOfServiceHtmlOrNull(context: Context, isChinese: Boolean): String? {
        val resId = if (isChinese) R.raw.terms_of_service_zh else R.raw.terms_of_service_en
        return readRawUtf8(context, resId)
    }

    private fun readRawUtf8(context: Context, resId: Int): String? {
        return try {
            context.resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText().trim() }.takeIf { it.isNotEmpty() }
        } catch (_: Exception) {
            null
        }
    }

    /** 若非完整 HTML 文档则包一层 */
    fun wrapIfSnippet(html: String): String {
        val s = html.trim()
        if (s.contains("<html", ignoreCase = true)) return s
        return """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"/>
            <meta name="viewport" content="width=device-width,initial-scale=1"/>
            <style>
              body{font-family:sans-serif;padding:14px;line-height:1.65;color:#222;font-size:14px;}
              h1{font-size:1.25rem;} h2{font-size:1.05rem;margin-top:1rem;}
              p{margin:0.5em 0;}
            </style></head><body>$s</body></html>
        """.trimIndent()
    }
}
