/*
 * Renders the theme picker card in the profile settings list. The card holds an exposed dropdown
 * whose label is the display name of the current theme. One remembered open/closed flag is read
 * and written by both the dropdown box's change callback and ThemeDropdownContent. The choice of
 * theme goes through the injected ThemeManager.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

import com.raldano.management.ui.theme.DesignSystem
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.ThemeManager

internal class ThemeSettingsItem(
    private val languageManager: LanguageManager,
    private val themeManager: ThemeManager,
    private val themeOptions: List<Pair<String, String>>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(DesignSystem.CornerRadius.medium),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant
            )
        ) {
            // Remembered inside the card content, so the open flag survives recomposition. The
            // same MutableState object goes to ThemeMenuExpandedChange and ThemeDropdownContent, so
            // both see one value.
            val expanded = remember { mutableStateOf(false) }
            // Falls back to the first option when the current theme has no matching entry
            val currentThemeDisplayName = themeOptions.find { it.first == themeManager.currentTheme }?.second ?: themeOptions.first().second
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = remember(expanded) { ThemeMenuExpandedChange(expanded) }
            ) {
                ThemeDropdownContent(expanded, languageManager, themeManager, currentThemeDisplayName, themeOptions)
            }
        }
    }
}
