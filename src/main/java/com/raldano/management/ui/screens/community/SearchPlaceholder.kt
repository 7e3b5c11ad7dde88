/*
 * Placeholder text for the post search field, localized from its Chinese source label according to
 * the current language setting.
 */
package com.raldano.management.ui.screens.community

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

@Composable
internal fun SearchPlaceholder(languageManager: com.raldano.management.util.LanguageManager) {
    Text(text = LocalizationHelper.localizedLabel("搜索帖子...", languageManager.isChinese()))
}
