/*
 * Renders the localized cancel label inside a row, using the text LocalizationHelper returns for
 * the Chinese label and LanguageManager's isChinese() flag.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

class WardrobePositionScreenWardrobePositionScreenClosure23x1x3x4(private val languageManager: LanguageManager) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(LocalizationHelper.localizedLabel("取消", languageManager.isChinese()))
    }
}
