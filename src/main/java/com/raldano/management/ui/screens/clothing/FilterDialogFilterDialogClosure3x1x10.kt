/*
 * Renders the season part of the filter list: a localized heading, an 8 dp gap, then a horizontal
 * row of four season chips. A chip shows as checked when selectedSeasons holds its key. Its click
 * handler is built from that key plus the season, color and style states.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/** 季节筛选：可多选 */
internal class FilterDialogFilterDialogClosure3x1x10(
    private val languageManager: LanguageManager,
    private val selectedSeasons: MutableState<Set<String>>,
    private val selectedColors: MutableState<Set<String>>,
    private val selectedStyles: MutableState<Set<String>>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The heading text is chosen by localizedLabel from the Chinese key and the current
        // language flag.
        Text(
            LocalizationHelper.localizedLabel("季节（可多选）", languageManager.isChinese()),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(modifier = Modifier.height(8.dp))
        // These Chinese names are the keys stored in selectedSeasons. Display text is derived from
        // them separately, so saved selections do not depend on the current language.
        val seasons = listOf("春", "夏", "秋", "冬")
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(seasons.size) { index ->
                val seasonKey = seasons[index]
                // In Chinese mode the key itself is shown. Otherwise it maps to English, e.g. "秋"
                // becomes "Autumn", and any unmapped key is shown unchanged.
                val seasonDisplay = when (languageManager.isChinese()) {
                    true -> seasonKey
                    else -> when (seasonKey) {
                        "春" -> "Spring"
                        "夏" -> "Summer"
                        "秋" -> "Autumn"
                        "冬" -> "Winter"
                        else -> seasonKey
                    }
                }
                val selected = selectedSeasons.value.contains(seasonKey)
                // Keyed on all four inputs, so recompositions reuse one handler object. It is
                // rebuilt only when the season key or one of the state objects changes.
                val onClick = remember(selectedSeasons, seasonKey, selectedColors, selectedStyles) {
                    FilterDialogFilterDialogClosure3x1x10x1x1x1x1(seasonKey, selectedSeasons, selectedColors, selectedStyles)
                }
                FilterChip(
                    selected = selected,
                    onClick = onClick,
                    label = { Text(seasonDisplay) }
                )
            }
        }
    }
}
