/*
 * Renders a localized label as RowScope content in the theme's onSurface color. Because of that
 * theme color, it tracks light and dark schemes without being given a color.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class CancelFeedbackLabel(private val languageManager: LanguageManager) {
    @Composable
    operator fun invoke(p1: RowScope) {
        Text(
            LocalizationHelper.localizedLabel("取消", languageManager.isChinese()),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
