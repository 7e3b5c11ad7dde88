/*
 * Renders text for a row-scoped slot, passing the fixed Chinese source label and the current
 * isChinese() result to LocalizationHelper.localizedLabel on each composition.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class WardrobeScreenWardrobeScreenClosure16x1x4(
    private val languageManager: LanguageManager
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        Text(text = LocalizationHelper.localizedLabel("编辑服饰", languageManager.isChinese()))
    }
}
