/*
 * Declares the theme key strings that ThemeManager stores, and a composition local through which
 * composables reach the shared ThemeManager instance.
 */
@file:JvmName("ThemeManagerKt")

package com.raldano.management.util

import androidx.compose.runtime.compositionLocalOf

/**
 * Reading this with no enclosing provider throws IllegalStateException, because the default
 * factory calls error.
 */
val LocalThemeManager = compositionLocalOf<ThemeManager> {
    error("No ThemeManager provided")
}

const val THEME_COMPAT_BLUE = "compatBlue"
const val THEME_COMPAT_GRAY = "compatGray"
const val THEME_CURRENT = "current"
const val THEME_MINIMAL = "minimal"
const val THEME_FASHION = "fashion"
const val THEME_MACARON = "macaron"
const val THEME_OCEAN = "ocean"
const val THEME_SAKURA = "sakura"
const val THEME_FOREST = "forest"
const val THEME_SUNSET = "sunset"
const val THEME_LAVENDER = "lavender"
const val THEME_CLASSIC_BLUE = "classicBlue"
const val THEME_WHITE = "white"

/** Default theme for all first-time users. */
const val THEME_DEFAULT = THEME_COMPAT_BLUE
