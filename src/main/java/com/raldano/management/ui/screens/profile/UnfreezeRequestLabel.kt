/*
 * Draws the localized label for the unfreeze request entry, in the titleMedium style and the
 * colour the caller supplies, matching the other action labels. The RowScope receiver means it can
 * only be called from row content, such as a TextButton body.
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
internal fun RowScope.UnfreezeRequestLabel(languageManager: LanguageManager, linkColor: Color) {
    Text(
        text = LocalizationHelper.localizedLabel("申请解除冻结", languageManager.isChinese()),
        style = MaterialTheme.typography.titleMedium,
        color = linkColor
    )
}
