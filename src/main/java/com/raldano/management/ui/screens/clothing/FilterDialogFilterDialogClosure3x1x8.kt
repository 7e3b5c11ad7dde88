/*
 * Supplies the rigid/soft filter section as a composable function object for a lazy-list item. Its
 * selection and expansion come from MutableState instances shared with the caller.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.raldano.management.util.LanguageManager

internal class FilterDialogFilterDialogClosure3x1x8(
    private val languageManager: LanguageManager,
    private val aestheticStructureCandidates: List<String>,
    private val aestheticStructureExpanded: MutableState<Boolean>,
    private val selectedAestheticStructure: MutableState<Set<String>>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Expansion changes are written straight back into aestheticStructureExpanded. Toggling
        // removes an option that is already selected and adds any other, assigning a fresh set
        // each time. Clearing writes only this section's selection.
        FilterSection(
            title = if (languageManager.isChinese()) "\u521a / \u67d4" else "Rigid / Soft",
            selected = selectedAestheticStructure.value,
            options = aestheticStructureCandidates,
            expanded = aestheticStructureExpanded.value,
            onExpandedChange = { aestheticStructureExpanded.value = it },
            onToggleValue = { item: String ->
                selectedAestheticStructure.value = if (selectedAestheticStructure.value.contains(item)) selectedAestheticStructure.value - item else selectedAestheticStructure.value + item
            },
            onClearMine = { selectedAestheticStructure.value = emptySet<String>() }
        )
    }
}
