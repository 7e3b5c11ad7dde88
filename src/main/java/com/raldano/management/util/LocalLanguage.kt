package com.raldano.management.util

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * 提供语言管理器，用于在 UI 中根据当前语言显示文案。
 * 需在应用根组件中通过 CompositionLocalProvider 提供。
 */
val LocalLanguageManager: ProvidableCompositionLocal<LanguageManager> = compositionLocalOf<LanguageManager> {
    error("No LanguageManager provided. Ensure CompositionLocalProvider(LocalLanguageManager provides languageManager) is used at root.")
}
