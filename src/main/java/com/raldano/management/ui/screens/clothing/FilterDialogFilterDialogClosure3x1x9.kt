/*
 * Supplies the trendy/classic section of the filter dialog as a composable lambda object for a
 * lazy-list item.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.raldano.management.util.LanguageManager

/**
 * Holds only references: the options list and two caller-owned MutableState objects. Reads made
 * here and writes made by the callbacks therefore reach the same state that the dialog uses.
 */
internal class FilterDialogFilterDialogClosure3x1x9(
    private val languageManager: LanguageManager,
    private val aestheticTrendCandidates: List<String>,
    private val aestheticTrendExpanded: MutableState<Boolean>,
    private val selectedAestheticTrend: MutableState<Set<String>>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The title follows languageManager.isChinese() on each recomposition. The toggle callback
        // flips one option's membership, so {"x"} with "y" toggled becomes {"x", "y"}.
        FilterSection(
            title = if (languageManager.isChinese()) "\u6d41\u884c / \u7ecf\u5178" else "Trendy / Classic",
            selected = selectedAestheticTrend.value,
            options = aestheticTrendCandidates,
            expanded = aestheticTrendExpanded.value,
            onExpandedChange = { aestheticTrendExpanded.value = it },
            onToggleValue = { item: String ->
                selectedAestheticTrend.value = if (selectedAestheticTrend.value.contains(item)) selectedAestheticTrend.value - item else selectedAestheticTrend.value + item
            },
            onClearMine = { selectedAestheticTrend.value = emptySet<String>() }
        )
    }
}
