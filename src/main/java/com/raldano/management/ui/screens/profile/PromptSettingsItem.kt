/*
 * Renders a full-width card in a lazy list that calls the supplied navigation callback when
 * tapped. The label text comes from LocalizationHelper using the Chinese key and the current
 * language flag, so it updates when the language changes and the item recomposes.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

@Composable
internal fun LazyItemScope.PromptSettingsItem(
    onNavigateToPromptSettings: () -> Unit,
    languageManager: LanguageManager,
    linkColor: Color
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        // The button fills the card's width, so the whole card is the tap target rather than only
        // the text.
        TextButton(
            onClick = onNavigateToPromptSettings,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The caller passes in the text colour instead of it being read from the theme.
            Text(
                text = LocalizationHelper.localizedLabel("提示设置", languageManager.isChinese()),
                style = MaterialTheme.typography.titleMedium,
                color = linkColor
            )
        }
    }
}
