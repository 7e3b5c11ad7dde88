/*
 * Supplies a row's single text label, built by localizedLabel from a fixed Chinese literal and the
 * language manager's current isChinese() answer.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class ClothingListScreenClothingListScreenClosure10x5x1x3x2(private val languageManager: LanguageManager) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The row scope parameter is unused, so the label is not laid out through any RowScope
        // modifier.
        Text(text = LocalizationHelper.localizedLabel("上传进度", languageManager.isChinese()))
    }
}
