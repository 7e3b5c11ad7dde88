/*
 * Renders a localized label as RowScope content in the theme's onSurface color. Unlike the labels
 * tinted by linkColor, it follows the active MaterialTheme.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class CancelLabel(private val languageManager: LanguageManager) {
    @Composable
    operator fun invoke(p1: RowScope) {
        Text(
            LocalizationHelper.localizedLabel("取消", languageManager.isChinese()),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
