/*
 * Renders one localized upload-progress label inside a row, passing the Chinese label and
 * LanguageManager's current isChinese() flag to LocalizationHelper.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

class WardrobePositionScreenWardrobePositionScreenClosure23x1x3x2(private val languageManager: LanguageManager) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(LocalizationHelper.localizedLabel("上传进度", languageManager.isChinese()))
    }
}
