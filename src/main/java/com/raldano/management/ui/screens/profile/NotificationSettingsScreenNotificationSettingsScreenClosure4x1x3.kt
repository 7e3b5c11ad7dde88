/*
 * Renders one lazy-list item: a small section heading in the muted on-surface-variant color and
 * the small title style, shown as the content of a list item.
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

internal class NotificationSettingsScreenNotificationSettingsScreenClosure4x1x3(
    private val languageManager: LanguageManager,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The label passes through LocalizationHelper with the language flag read as the item
        // composes. The larger top padding sets this heading apart from the item above it.
        Text(
            text = LocalizationHelper.localizedLabel("AI服务提示", languageManager.isChinese()),
            modifier = Modifier.padding(top = DesignSystem.Spacing.lg, bottom = DesignSystem.Spacing.xs),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
