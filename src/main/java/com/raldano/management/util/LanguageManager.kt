/*
 * Holds the app language as a Compose state value backed by a preferences entry, with "zh" as the
 * default when nothing is stored. As a Hilt singleton there is one instance, and it reads from
 * storage only once, at construction. After that, setLanguage updates both the observable state
 * and the stored value, so composables that read currentLanguage recompose.
 */
package com.raldano.management.util

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 语言管理器
 */
@Singleton
class LanguageManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val prefs: SharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    private val LANGUAGE_KEY = "appLanguage"

    var currentLanguage: String by mutableStateOf(
        prefs.getString(LANGUAGE_KEY, "zh") ?: "zh" // 默认简体中文
    )
        private set

    /**
     * 是否使用中文（"zh" 或 "zh-Hans"）
     */
    fun isChinese(): Boolean =
        currentLanguage == "zh" || currentLanguage == "zh-Hans"

    /**
     * 设置语言并持久化
     * @param language 语言代码，如 "zh"
     */
    fun setLanguage(language: String) {
        // The state is set first so observers see the new language at once; the preference write
        // through apply finishes in the background.
        currentLanguage = language
        prefs.edit().putString(LANGUAGE_KEY, language).apply()
    }

    /**
     * 获取本地化字符串
     * 直接返回 key
     */
    fun localizedString(key: String): String {
        return key
    }
}
