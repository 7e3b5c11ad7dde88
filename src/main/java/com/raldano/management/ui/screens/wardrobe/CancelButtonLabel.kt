/*
 * Writes the cancel button's label, picking the text through LocalizationHelper according to
 * whether languageManager reports Chinese, in the theme's onSurface colour.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class CancelButtonLabel(private val languageManager: LanguageManager) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The language check runs at composition time and nothing here caches it.
        Text(
            LocalizationHelper.localizedLabel("取消", languageManager.isChinese()),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
