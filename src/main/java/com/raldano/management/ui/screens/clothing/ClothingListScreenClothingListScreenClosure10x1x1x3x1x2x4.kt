/*
 * Draws the label for the add-to-wardrobe action inside a row slot, in the theme's small label
 * style.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class ClothingListScreenClothingListScreenClosure10x1x1x3x1x2x4(
    private val languageManager: LanguageManager,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope): Unit {
        // The Chinese text is the lookup key, and isChinese() is read each time this content is
        // composed to pick the language.
        Text(text = LocalizationHelper.localizedLabel("加入衣柜", languageManager.isChinese()), style = MaterialTheme.typography.labelSmall)
    }
}
