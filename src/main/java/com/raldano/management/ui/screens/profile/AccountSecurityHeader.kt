/*
 * Draws the localized heading for the account security group of a lazy list, in the small title
 * style and the theme's muted onSurfaceVariant colour.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

@Composable
internal fun LazyItemScope.AccountSecurityHeader(languageManager: LanguageManager) {
    Text(
        text = LocalizationHelper.localizedLabel("账号安全", languageManager.isChinese()),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(top = DesignSystem.Spacing.lg, bottom = DesignSystem.Spacing.xs)
    )
}
