/*
 * Renders the cool/warm section of the filter dialog as the content of one lazy-list item, reading
 * and writing state objects that the caller owns. The selection is held as an immutable set, and
 * every change replaces the whole set so that Compose sees the new value.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.raldano.management.util.LanguageManager

internal class FilterDialogFilterDialogClosure3x1x7(
    private val languageManager: LanguageManager,
    private val aestheticWarmCandidates: List<String>,
    private val aestheticWarmExpanded: MutableState<Boolean>,
    private val selectedAestheticWarm: MutableState<Set<String>>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Each toggle builds a new set: with {"a"} selected, toggling "a" gives {} and toggling
        // "b" gives {"a", "b"}. Clearing assigns an empty set.
        FilterSection(
            title = if (languageManager.isChinese()) "\u51b7 / \u6696\uff08\u914d\u8272\uff09" else "Cool / Warm",
            selected = selectedAestheticWarm.value,
            options = aestheticWarmCandidates,
            expanded = aestheticWarmExpanded.value,
            onExpandedChange = FilterDialogFilterDialogClosure3x1x7x1x1(aestheticWarmExpanded),
            onToggleValue = { item: String ->
                selectedAestheticWarm.value = if (selectedAestheticWarm.value.contains(item)) selectedAestheticWarm.value - item else selectedAestheticWarm.value + item
            },
            onClearMine = { selectedAestheticWarm.value = emptySet<String>() }
        )
    }
}
