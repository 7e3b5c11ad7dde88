/*
 * Hilt entry point on the singleton component that lets code outside injection obtain the
 * LanguageManager and ThemeManager from the app-wide graph.
 */
package com.raldano.management.ui.navigation

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.ThemeManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LanguageManagerEntryPoint {
    fun languageManager(): LanguageManager
    fun themeManager(): ThemeManager
}
