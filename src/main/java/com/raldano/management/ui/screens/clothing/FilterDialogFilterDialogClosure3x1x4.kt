/*
 * Renders the color filter section as one lazy-list item, giving FilterSection the localized
 * title, the current color selection, the candidate list and the expansion flag from the captured
 * states. Each callback is wrapped in remember, keyed on the state holders it captures, so
 * recomposition reuses the same callback instance until one of those holders is replaced.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class FilterDialogFilterDialogClosure3x1x4(
    private val languageManager: LanguageManager,
    private val colorCandidates: List<String>,
    private val colorExpanded: MutableState<Boolean>,
    private val selectedColors: MutableState<Set<String>>,
    private val selectedStyles: MutableState<Set<String>>,
    private val selectedSeasons: MutableState<Set<String>>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        FilterSection(
            title = LocalizationHelper.localizedLabel("颜色筛选", languageManager.isChinese()),
            selected = getSelectedColors(selectedColors),
            options = colorCandidates,
            expanded = isColorExpanded(colorExpanded),
            onExpandedChange = remember<(Boolean) -> Unit>(
                colorExpanded,
                {
                    // This callback is rebuilt only when the colorExpanded holder itself changes,
                    // not when its Boolean value flips.
                    FilterDialogFilterDialogClosure3x1x4x1x1(colorExpanded)
                }),
            onToggleValue = remember<(String) -> Unit>(selectedColors, selectedStyles, selectedSeasons, {
                // The remember is keyed on all three selection states because the toggle callback
                // is built from the style and season selections as well as the color selection.
                FilterDialogFilterDialogClosure3x1x4x2x1(
                    selectedColors,
                    selectedStyles,
                    selectedSeasons
                )
            }),
            onClearMine = remember<() -> Unit>(
                selectedColors,
                {
                    { setSelectedColors(selectedColors, emptySet()) }
                })
        );
    }
}
