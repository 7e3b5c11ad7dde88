/*
 * Composable row content that shows the cancel label. It passes the source string and the current
 * language flag to LocalizationHelper, so the text follows the language setting, and it ignores
 * its RowScope argument.
 */
package com.raldano.management.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class AIServiceConsentDialogAIServiceConsentDialogClosure2x1x1x2x2(
    private val languageManager: LanguageManager
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
                text = LocalizationHelper.localizedLabel("取消", languageManager.isChinese())
        )
    }
}
