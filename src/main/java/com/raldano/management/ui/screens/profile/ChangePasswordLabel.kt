/*
 * Draws the localized change-password label with the titleMedium style and the supplied link
 * colour. The RowScope receiver limits where it can be called to row content, such as the inside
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
internal fun RowScope.ChangePasswordLabel(languageManager: LanguageManager, linkColor: Color) {
    Text(
        text = LocalizationHelper.localizedLabel("修改登录密码", languageManager.isChinese()),
        style = MaterialTheme.typography.titleMedium,
        color = linkColor
    )
}
