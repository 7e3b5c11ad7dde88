/*
 * Composable content for a row-scoped button slot: one Text labelled through
 * LocalizationHelper.localizedLabel with the current isChinese() flag, drawn in MaterialTheme's
 * onSurface colour, so it follows the active theme where the reset label uses statusError.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class NotificationSettingsScreenNotificationSettingsScreenClosure7x2(
    private val languageManager: LanguageManager
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        rowScope: RowScope
    ) {
        Text(
            text = LocalizationHelper.localizedLabel("取消", languageManager.isChinese()),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
