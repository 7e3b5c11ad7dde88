/*
 * Implements a composable no-argument lambda, usable as a placeholder slot, that renders one Text.
 * The label comes from LocalizationHelper.localizedLabel, with languageManager.isChinese() checked
 * on every composition.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class FeedbackPlaceholder(private val languageManager: LanguageManager) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                    Text(LocalizationHelper.localizedLabel("\u8bf7\u586b\u5199\u60a8\u7684\u610f\u89c1\u6216\u5efa\u8bae", languageManager.isChinese()))
    }
}
