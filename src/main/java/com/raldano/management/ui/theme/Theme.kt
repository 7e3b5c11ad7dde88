/*
 * Wraps app content in MaterialTheme: the theme key read from LocalThemeManager picks the colour
 * set, and darkTheme, which defaults to the system setting, chooses its dark or light scheme;
 * lower-case aliases of some colour constants follow.
 */
package com.raldano.management.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.raldano.management.util.LocalThemeManager

/** 应用主题：配色取自设置中选择的主题（ThemeManager），随系统深浅色切换 */
@Composable
fun ClothingManagementTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val themeKey = LocalThemeManager.current.currentTheme
    MaterialTheme(
        colorScheme = if (darkTheme) darkThemeColorScheme(themeKey) else lightThemeColorScheme(themeKey),
        content = content
    )
}

// 小写颜色名
val statusInfo = StatusInfo
val statusError = StatusError
val bearBrown = BearBrown
val bearBrownDark = BearBrownDark
val bearBrownVeryLight = BearBrownVeryLight
val dopaminePurple = DopaminePurple
