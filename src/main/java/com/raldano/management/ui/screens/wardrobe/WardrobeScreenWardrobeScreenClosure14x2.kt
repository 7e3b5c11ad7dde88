/*
 * Row content showing one localized label tinted with the theme's onSurface color, which is read
 * from MaterialTheme during composition, so the color follows the active theme.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal fun WardrobeScreenWardrobeScreenClosure14x2(
    languageManager: LanguageManager
): @Composable RowScope.() -> Unit = {
    Text(
        LocalizationHelper.localizedLabel("\u53d6\u6d88", languageManager.isChinese()),
        color = MaterialTheme.colorScheme.onSurface
    )
}
