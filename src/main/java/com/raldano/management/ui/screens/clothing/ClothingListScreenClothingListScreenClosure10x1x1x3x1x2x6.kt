/*
 * Draws the delete label for a row slot in the theme's error color, unlike the add and exit
 * labels, which use the default text color.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x6(
    private val languageManager: LanguageManager,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope): Unit {
        // LocalizationHelper gets the Chinese key plus the current language flag, and the returned
        // string is shown in the small label style.
        Text(text = LocalizationHelper.localizedLabel("删除", languageManager.isChinese()), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelSmall)
    }
}
