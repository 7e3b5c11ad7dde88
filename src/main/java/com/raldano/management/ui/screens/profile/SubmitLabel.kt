/*
 * Renders a localized label as RowScope content in a fixed link color rather than a theme color.
 * The tint is chosen by the caller through linkColor.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class SubmitLabel(private val languageManager: LanguageManager, private val linkColor: Color) {
    @Composable
    operator fun invoke(p1: RowScope) {
        Text(
            LocalizationHelper.localizedLabel("提交", languageManager.isChinese()),
            color = linkColor
        )
    }
}
