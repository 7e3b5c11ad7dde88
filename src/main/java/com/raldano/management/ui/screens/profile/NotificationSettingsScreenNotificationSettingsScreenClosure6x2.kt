/*
 * Composable content for a row-scoped button slot: one Text whose label comes from
 * LocalizationHelper.localizedLabel with the current isChinese() flag, drawn in the statusError
 * colour instead of a theme colour.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.ui.theme.statusError
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class NotificationSettingsScreenNotificationSettingsScreenClosure6x2(
    private val languageManager: LanguageManager
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        rowScope: RowScope
    ) {
        Text(
            text = LocalizationHelper.localizedLabel("重置", languageManager.isChinese()),
            color = statusError
        )
    }
}
