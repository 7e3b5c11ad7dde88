/*
 * Saves a theme and a language through fresh ThemeManager and LanguageManager instances, then
 * reads them back through new instances on the same context. It then renders
 * ClothingManagementTheme with that ThemeManager provided through LocalThemeManager, and compares
 * the primary colour the theme exposes with the light scheme for the saved theme.
 */
package com.raldano.management

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.raldano.management.ui.theme.ClothingManagementTheme
import com.raldano.management.ui.theme.lightThemeColorScheme
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalThemeManager
import com.raldano.management.util.THEME_FOREST
import com.raldano.management.util.ThemeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** 设置中选择的主题与语言被保存，主题由 ClothingManagementTheme 应用 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeAndLanguageTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun choicesPersistAndThemeColoursApply() {
        ThemeManager(context).setTheme(THEME_FOREST)
        LanguageManager(context).setLanguage("en")
        // A new instance, so the check reads the saved value rather than one held in memory by the
        // writer.
        val themeManager = ThemeManager(context)
        assertEquals(THEME_FOREST, themeManager.currentTheme)
        assertFalse(LanguageManager(context).isChinese())

        var primary = Color.Unspecified
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalThemeManager provides themeManager) {
                // The colour is captured from inside the composition; darkTheme is false to match
                // the light scheme compared below.
                ClothingManagementTheme(darkTheme = false) { primary = MaterialTheme.colorScheme.primary }
            }
        }
        // Running the main looper's pending work lets the composition happen before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(lightThemeColorScheme(THEME_FOREST).primary, primary)
    }
}
