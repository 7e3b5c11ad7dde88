/*
 * Draws the exit label for a row slot in the small label style, with the default text color rather
 * than the error color used for delete.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x8(
    private val languageManager: LanguageManager,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope): Unit {
        // The text comes from LocalizationHelper, given the Chinese key and the result of
        // isChinese().
        Text(text = LocalizationHelper.localizedLabel("退出", languageManager.isChinese()), style = MaterialTheme.typography.labelSmall)
    }
}
