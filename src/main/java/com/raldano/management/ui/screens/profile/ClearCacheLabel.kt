/*
 * Renders the localized clear-cache label as RowScope content. It combines the caller's link color
 * with the titleMedium text style.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class ClearCacheLabel(private val languageManager: LanguageManager, private val linkColor: Color) {
    @Composable
    operator fun invoke(p1: RowScope) {
        Text(
            LocalizationHelper.localizedLabel("清理缓存", languageManager.isChinese()),
            color = linkColor,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
