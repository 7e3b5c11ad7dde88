/*
 * Returns row content holding a single Text whose string comes from LocalizationHelper, using a
 * fixed escaped key and the current language flag.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal fun WardrobeScreenWardrobeScreenClosure11x1x3x4(
    languageManager: LanguageManager
): @Composable RowScope.() -> Unit = {
    Text(
        LocalizationHelper.localizedLabel("\u53d6\u6d88", languageManager.isChinese())
    )
}
