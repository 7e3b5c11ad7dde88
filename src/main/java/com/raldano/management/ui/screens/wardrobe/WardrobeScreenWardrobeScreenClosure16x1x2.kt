/*
 * Returns a row-scoped composable that renders one Text, localized by LocalizationHelper from a
 * fixed key and languageManager.isChinese() at composition time.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * Has no icon or styling; the label is the only child.
 */
internal fun WardrobeScreenWardrobeScreenClosure16x1x2(
    languageManager: LanguageManager
): @Composable RowScope.() -> Unit = {
    Text(
        LocalizationHelper.localizedLabel(
            "\u7f16\u8f91\u8863\u67dc",
            languageManager.isChinese()
        )
    )
}
