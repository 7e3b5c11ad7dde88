/*
 * Maps a string theme key to Material 3 color schemes for light and dark mode, and to the bare
 * accent color of the light variant. Each theme gives a button/bar pair for light mode and a
 * primary/container pair for dark mode. The private lightScheme and darkScheme builders fill in
 * the shared text, surface, background and outline roles, so only the accent roles change between
 * themes. Light lookups fall back to the "current" palette for unknown keys, while the dark lookup
 * falls back to "compatBlue" and maps a few extra keys to "minimal".
 */
package com.raldano.management.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

// ⭐ 旧主题配色
private val CompatBlueButton = Color(0xFF1976D2)
/**
 * Bar colors become primaryContainer in the light scheme with OnLight text on them. Button colors
 * become primary with OnDark text.
 */
private val CompatBlueBar = Color(0xFFE3F2FD)
private val CompatGrayButton = Color(0xFF424242)
private val CompatGrayBar = Color(0xFFEEEEEE)

/**
 * The "current" pair is the light fallback, used by lightThemeColorScheme and primaryColorForTheme
 * for any key they do not list.
 */
private val CurrentButton = Color(0xFFBF9E7A)
private val CurrentBar = Color(0xFFEBD9BF)
private val MinimalButton = Color(0xFF333333)
private val MinimalBar = Color(0xFFF2F2F2)
private val FashionButton = Color(0xFF4D4D80)
private val FashionBar = Color(0xFFE6E0F2)

// ⭐ 主题按钮色和导航条
private val MacaronButton = Color(0xFFF2B3CC)
private val MacaronBar = Color(0xFFFFF2F7)
private val OceanButton = Color(0xFF3399CC)
private val OceanBar = Color(0xFFE6F2FA)
private val SakuraButton = Color(0xFFF2A6BF)
private val SakuraBar = Color(0xFFFFF2F5)
private val ForestButton = Color(0xFF338C4D)
private val ForestBar = Color(0xFFEBF5EE)
private val SunsetButton = Color(0xFFFF8C4D)
private val SunsetBar = Color(0xFFFFF2E6)
private val LavenderButton = Color(0xFFB399D9)
private val LavenderBar = Color(0xFFF5F0FA)

// ⭐ 经典蓝
private val ClassicBlueButton = Color(0xFF3366B3)
private val ClassicBlueBar = Color(0xFFEBF2FA)

// ⭐ 纯净白
private val WhiteButton = Color(0xFF4D4D4D)
private val WhiteBar = Color(0xFFFAFAFA)

// 纯白
private val OnDark = Color.White
/**
 * OnLight is the text color on every light container and surface. It is also onPrimary in dark
 * mode.
 */
private val OnLight = Color(0xFF1A1A1A)
/**
 * OutlineLight is reused as DarkMinimalPrimary, so changing it also changes the dark "minimal"
 * accent and the dark scheme for "default" and the season keys.
 */
private val OutlineLight = Color(0xFFE0E0E0)
/**
 * SurfaceLight is lightScheme's default surface and is also copied into secondary and tertiary, so
 * those roles carry no theme accent.
 */
private val SurfaceLight = Color(0xFFF8F8F8)
private val SurfaceVariantLight = Color(0xFFF5F5F5)

// 深夜轻盈
private val DarkBg = Color(0xFF121212)
/**
 * Every dark scheme shares these background, surface, text and outline values. Only primary and
 * primaryContainer vary per theme.
 */
private val DarkSurface = Color(0xFF1E1E1E)
private val DarkSurfaceVariant = Color(0xFF2C2C2C)
private val OnDarkBackground = Color.White
private val OnDarkSurface = Color.White
private val OnDarkSurfaceVariant = Color(0xFFBDBDBD)
private val DarkOutline = Color(0xFF424242)

// ⭐ 旧主题深色配色
private val DarkCompatBluePrimary = Color(0xFF90CAF9)
/**
 * The compatBlue dark pair is the dark fallback for any unlisted key.
 */
private val DarkCompatBlueContainer = Color(0xFF1E3A5F)
private val DarkCompatGrayPrimary = Color(0xFFB0BEC5)
private val DarkCompatGrayContainer = Color(0xFF37474F)

// 深夜配色
private val DarkCurrentPrimary = Color(0xFFD7CCC8)
private val DarkCurrentContainer = Color(0xFF4E342E)
private val DarkMinimalPrimary = OutlineLight
private val DarkMinimalContainer = Color(0xFF383838)
private val DarkFashionPrimary = Color(0xFFB39DDB)
private val DarkFashionContainer = Color(0xFF382B4D)

// ⭐ 其他主题深夜配色（与浅色版对应）
private val DarkMacaronPrimary = Color(0xFFF8BBD9)   // 马卡龙-浅粉
private val DarkMacaronContainer = Color(0xFF4A2C3A)  // 暖色深底
private val DarkOceanPrimary = Color(0xFF81D4FA)   // 海洋蓝-天青
private val DarkOceanContainer = Color(0xFF0D3A5C)  // 深海底
/**
 * DarkSakuraPrimary holds the same value as DarkMacaronPrimary, so in dark mode these two themes
 * differ only in primaryContainer.
 */
private val DarkSakuraPrimary = Color(0xFFF8BBD9)   // 樱花粉-浅粉
private val DarkSakuraContainer = Color(0xFF4A2C35)  // 暖色深底
private val DarkForestPrimary = Color(0xFFA5D6A7)   // 森林绿-鼠尾草
private val DarkForestContainer = Color(0xFF1B3D1E)  // 深绿底
private val DarkSunsetPrimary = Color(0xFFFFAB91)   // 日落橙-浅橘
private val DarkSunsetContainer = Color(0xFF4A2C1A)  // 暖棕底
private val DarkLavenderPrimary = Color(0xFFCE93D8)   // 薰衣草紫-浅紫
private val DarkLavenderContainer = Color(0xFF3D2E4A)  // 暮紫底

// ⭐ 经典蓝/纯净白深夜配色
private val DarkClassicBluePrimary = Color(0xFF90CAF9)   // 经典蓝-天蓝
/**
 * DarkClassicBluePrimary equals DarkCompatBluePrimary, so this container is all that separates
 * classicBlue from compatBlue in dark mode.
 */
private val DarkClassicBlueContainer = Color(0xFF1A237E)  // 藏蓝底
private val DarkWhitePrimary = Color(0xFFB0BEC5)   // 纯净白-浅灰银
/**
 * DarkWhitePrimary equals DarkCompatGrayPrimary and this container equals DarkMinimalContainer, so
 * dark "white" combines values from those two palettes.
 */
private val DarkWhiteContainer = Color(0xFF383838)  // 深灰底

// ==================== 亮色配色方案 ====================

@Suppress("FunctionName")
private fun lightScheme(button: Color, bar: Color, background: Color = Color.White, surface: Color = SurfaceLight): ColorScheme = lightColorScheme(
    primary = button,
    onPrimary = OnDark,
    primaryContainer = bar,
    onPrimaryContainer = OnLight,
    secondary = surface,
    onSecondary = OnLight,
    tertiary = surface,
    onTertiary = OnLight,
    background = background,
    onBackground = OnLight,
    surface = surface,
    onSurface = OnLight,
    surfaceVariant = SurfaceVariantLight,
    onSurfaceVariant = Color(0xFF666666),
    outline = OutlineLight,
)

/** 根据主题key返回主按钮色 */
fun primaryColorForTheme(themeKey: String) = when (themeKey) {
    "compatBlue" -> CompatBlueButton
    "compatGray" -> CompatGrayButton
    "current" -> CurrentButton
    "minimal" -> MinimalButton
    "fashion" -> FashionButton
    "macaron" -> MacaronButton
    "ocean" -> OceanButton
    "sakura" -> SakuraButton
    "forest" -> ForestButton
    "sunset" -> SunsetButton
    "classicBlue" -> ClassicBlueButton
    "lavender" -> LavenderButton
    "white" -> WhiteButton
    else -> CurrentButton
}

/**
 * Builds the light scheme from a theme's button/bar pair, keeping lightScheme's default white
 * background and SurfaceLight surface. For every key, including unknown ones, the resulting
 * primary equals primaryColorForTheme(key). For example, "ocean" gives primary OceanButton and
 * primaryContainer OceanBar. "default" and the season keys get the "current" palette here.
 */
fun lightThemeColorScheme(themeKey: String): ColorScheme = when (themeKey) {
    "compatBlue" -> lightScheme(CompatBlueButton, CompatBlueBar)
    "compatGray" -> lightScheme(CompatGrayButton, CompatGrayBar)
    "classicBlue" -> lightScheme(ClassicBlueButton, ClassicBlueBar)
    "macaron" -> lightScheme(MacaronButton, MacaronBar)
    "ocean" -> lightScheme(OceanButton, OceanBar)
    "sakura" -> lightScheme(SakuraButton, SakuraBar)
    "forest" -> lightScheme(ForestButton, ForestBar)
    "sunset" -> lightScheme(SunsetButton, SunsetBar)
    "minimal" -> lightScheme(MinimalButton, MinimalBar)
    "current" -> lightScheme(CurrentButton, CurrentBar)
    "fashion" -> lightScheme(FashionButton, FashionBar)
    "lavender" -> lightScheme(LavenderButton, LavenderBar)
    "white" -> lightScheme(WhiteButton, WhiteBar)
    else -> lightScheme(CurrentButton, CurrentBar)
}

// ==================== 深色配色方案 ====================

@Suppress("FunctionName")
private fun darkScheme(primary: Color, primaryContainer: Color): ColorScheme =
    darkColorScheme(
        primary = primary,
        onPrimary = OnLight,
        primaryContainer = primaryContainer,
        onPrimaryContainer = primary,
        background = DarkBg,
        onBackground = OnDarkBackground,
        surface = DarkSurface,
        onSurface = OnDarkSurface,
        surfaceVariant = DarkSurfaceVariant,
        onSurfaceVariant = OnDarkSurfaceVariant,
        outline = DarkOutline,
    )

/**
 * Builds the dark scheme through darkScheme, which sets onPrimaryContainer to the primary itself
 * so container text takes the accent. Dark primaries differ from primaryColorForTheme, which
 * returns the light button color. An unknown key such as "foo" yields the compatBlue dark scheme
 * but the "current" light scheme.
 */
fun darkThemeColorScheme(themeKey: String): ColorScheme = when (themeKey) {
    "compatBlue" -> darkScheme(DarkCompatBluePrimary, DarkCompatBlueContainer)
    "compatGray" -> darkScheme(DarkCompatGrayPrimary, DarkCompatGrayContainer)
    "current" -> darkScheme(DarkCurrentPrimary, DarkCurrentContainer)
    "minimal" -> darkScheme(DarkMinimalPrimary, DarkMinimalContainer)
    "fashion" -> darkScheme(DarkFashionPrimary, DarkFashionContainer)
    "macaron" -> darkScheme(DarkMacaronPrimary, DarkMacaronContainer)
    "ocean" -> darkScheme(DarkOceanPrimary, DarkOceanContainer)
    "sakura" -> darkScheme(DarkSakuraPrimary, DarkSakuraContainer)
    "forest" -> darkScheme(DarkForestPrimary, DarkForestContainer)
    "sunset" -> darkScheme(DarkSunsetPrimary, DarkSunsetContainer)
    "classicBlue" -> darkScheme(DarkClassicBluePrimary, DarkClassicBlueContainer)
    "lavender" -> darkScheme(DarkLavenderPrimary, DarkLavenderContainer)
    "white" -> darkScheme(DarkWhitePrimary, DarkWhiteContainer)
    "default", "spring", "summer", "autumn", "winter" -> darkScheme(DarkMinimalPrimary, DarkMinimalContainer)
    else -> darkScheme(DarkCompatBluePrimary, DarkCompatBlueContainer)
}
