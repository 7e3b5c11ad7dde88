/*
 * Draws the "mine" tab title, styled the same way as the friends label.
 * LocalizationHelper.localizedLabel picks the text from the Chinese key and the language flag.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * Callable only within a Row's content because of the RowScope receiver.
 */
@Composable
internal fun RowScope.MyTabLabel(languageManager: LanguageManager) {
    // Read each time the label composes.
    val isChinese = languageManager.isChinese()

    Text(
        text = LocalizationHelper.localizedLabel("我的", isChinese),
        style = MaterialTheme.typography.bodyMedium.copy(
            fontWeight = FontWeight.Medium
        ),
        color = MaterialTheme.colorScheme.onSurface
    )
}
