/*
 * Draws the friends tab title. It passes the Chinese key and the current language flag to
 * LocalizationHelper.localizedLabel, which returns the text to display.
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
 * The RowScope receiver means this can only be called inside a Row's content.
 */
@Composable
internal fun RowScope.FriendsTabLabel(languageManager: LanguageManager) {
    // The language flag is read on each composition of this label.
    val isChinese = languageManager.isChinese()

    Text(
        text = LocalizationHelper.localizedLabel("好友", isChinese),
        style = MaterialTheme.typography.bodyMedium.copy(
            fontWeight = FontWeight.Medium
        ),
        color = MaterialTheme.colorScheme.onSurface
    )
}
