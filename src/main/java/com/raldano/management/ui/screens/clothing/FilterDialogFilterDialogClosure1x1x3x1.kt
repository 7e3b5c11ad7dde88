/*
 * Draws one Text in a RowScope slot, with its string taken from LocalizationHelper.localizedLabel
 * for the fixed key "关闭" and languageManager.isChinese() as the language flag.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class FilterDialogFilterDialogClosure1x1x3x1(
    private val languageManager: LanguageManager
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(text = LocalizationHelper.localizedLabel("关闭", languageManager.isChinese()))
    }
}
