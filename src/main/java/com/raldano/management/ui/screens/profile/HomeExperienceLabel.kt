/*
 * Draws the small heading above the home and experience settings. It uses the same style and
 * spacing as the other profile section labels.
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

internal class HomeExperienceLabel(
    private val languageManager: LanguageManager
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Text(
            text = if (languageManager.isChinese()) "首页与体验" else "Home & experience",
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(top = DesignSystem.Spacing.lg, bottom = DesignSystem.Spacing.xs)
        )
    }
}
