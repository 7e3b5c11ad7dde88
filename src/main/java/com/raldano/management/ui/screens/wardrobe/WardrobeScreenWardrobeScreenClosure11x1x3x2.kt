/*
 * Builds row-scoped composable content showing one localized Text, where LocalizationHelper picks
 * the variant from languageManager.isChinese() each time the lambda composes.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * The returned lambda captures languageManager rather than a resolved string.
 */
internal fun WardrobeScreenWardrobeScreenClosure11x1x3x2(
    languageManager: LanguageManager
): @Composable RowScope.() -> Unit = {
    Text(
        LocalizationHelper.localizedLabel(
            "\u4e0a\u4f20\u8fdb\u5ea6",
            languageManager.isChinese()
        )
    )
}
