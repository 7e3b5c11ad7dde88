/*
 * Renders a label in the theme's onSurface color, with its text chosen by
 * LocalizationHelper.localizedLabel from the fixed Chinese source label and the current
 * isChinese() result.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class WardrobeScreenWardrobeScreenClosure19x2(
    private val languageManager: LanguageManager
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        Text(text = LocalizationHelper.localizedLabel("取消", languageManager.isChinese()), color = MaterialTheme.colorScheme.onSurface)
    }
}
