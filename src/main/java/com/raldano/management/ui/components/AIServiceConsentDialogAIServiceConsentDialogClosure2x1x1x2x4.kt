/*
 * Composable row content that shows the agree label. Like the cancel label, it gets localized text
 * from LocalizationHelper using the language flag, and it ignores its RowScope argument.
 */
package com.raldano.management.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class AIServiceConsentDialogAIServiceConsentDialogClosure2x1x1x2x4(
    private val languageManager: LanguageManager
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
                text = LocalizationHelper.localizedLabel("同意并使用", languageManager.isChinese())
        )
    }
}
