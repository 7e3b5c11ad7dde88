/*
 * Holds the selected theme key in a Compose state seeded from shared preferences at construction,
 * so composables that read currentTheme recompose when it changes. setTheme updates that state
 * first, then persists the key asynchronously with apply, and returns early without writing when
 * the key is unchanged. A missing stored value falls back to THEME_DEFAULT.
 */
package com.raldano.management.util

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ThemeManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val prefs: SharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    private val THEME_KEY = "app_theme"

    private val currentThemeState = mutableStateOf(
        prefs.getString(THEME_KEY, THEME_DEFAULT) ?: THEME_DEFAULT
    )

    val currentTheme: String get() = currentThemeState.value

    fun setTheme(themeKey: String) {
        if (themeKey == currentTheme) return
        setCurrentTheme(themeKey)
        prefs.edit().putString(THEME_KEY, themeKey).apply()
    }

    /**
     * Thirteen keys in a fixed order; THEME_DEFAULT, which is THEME_COMPAT_BLUE, comes first.
     */
    fun allThemeKeys(): List<String> = listOf(
        THEME_COMPAT_BLUE, THEME_COMPAT_GRAY, THEME_CURRENT,
        THEME_MINIMAL, THEME_FASHION, THEME_MACARON, THEME_OCEAN,
        THEME_SAKURA, THEME_FOREST, THEME_SUNSET, THEME_LAVENDER,
        THEME_CLASSIC_BLUE, THEME_WHITE
    )

    private fun setCurrentTheme(theme: String) {
        currentThemeState.value = theme
    }
}
