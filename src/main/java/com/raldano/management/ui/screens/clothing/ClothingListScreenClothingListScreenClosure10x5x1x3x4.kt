/*
 * Shows one text label in a row, using localizedLabel on a fixed Chinese literal and the manager's
 * current isChinese() result.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class ClothingListScreenClothingListScreenClosure10x5x1x3x4(private val languageManager: LanguageManager) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The language is read at composition time, so changing the language manager's setting
        // changes this label on the next recomposition.
        Text(text = LocalizationHelper.localizedLabel("取消", languageManager.isChinese()))
    }
}
