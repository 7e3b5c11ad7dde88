/*
 * Renders a localized section heading as lazy-list item content. The LazyItemScope receiver lets
 * an instance be passed directly as an item body. Its text style, muted color and spacing come
 * from shared theme and design tokens rather than literal values.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class ThemeSectionTitle(private val languageManager: LanguageManager) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        Text(
            LocalizationHelper.localizedLabel("主题色系", languageManager.isChinese()),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(top = DesignSystem.Spacing.lg, bottom = DesignSystem.Spacing.xs)
        )
    }
}
