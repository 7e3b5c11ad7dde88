/*
 * Draws the localized change-username label in titleMedium with the caller's link colour. Because
 * the receiver is RowScope, it can only be placed inside row content, for example the content slot
 * of a TextButton.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

@Composable
internal fun RowScope.ChangeUsernameLabel(languageManager: LanguageManager, linkColor: Color) {
    Text(
        text = LocalizationHelper.localizedLabel("修改用户名", languageManager.isChinese()),
        style = MaterialTheme.typography.titleMedium,
        color = linkColor
    )
}
