/*
 * Renders one localized label as RowScope content, tinted with a caller-supplied color; an
 * instance can be passed wherever a composable RowScope.() -> Unit slot is expected.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class CleanLabel(private val languageManager: LanguageManager, private val linkColor: Color) {
    @Composable
    operator fun invoke(p1: RowScope) {
        Text(
            LocalizationHelper.localizedLabel("清理", languageManager.isChinese()),
            color = linkColor
        )
    }
}
