/*
 * Renders the minimal/maximal aesthetic filter as a lazy-list item backed by one selection set and
 * one expansion flag. Unlike the style section, toggling a value here changes only this set and
 * leaves every other filter untouched. The title is picked directly from isChinese() instead of
 * going through LocalizationHelper.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.raldano.management.util.LanguageManager

/**
 * 极简 / 繁复 单轴筛选。
 */
internal class FilterDialogFilterDialogClosure3x1x6(
    private val languageManager: LanguageManager,
    private val aestheticVisualCandidates: List<String>,
    private val aestheticVisualExpanded: MutableState<Boolean>,
    private val selectedAestheticVisual: MutableState<Set<String>>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Toggling flips membership. With {a} selected, tapping a yields {} and tapping b yields
        // {a, b}, so several candidates can be active at the same time.
        FilterSection(
            title = if (languageManager.isChinese()) "简 / 繁" else "Minimal / Maximal",
            selected = getSelectedAestheticVisual(selectedAestheticVisual),
            options = aestheticVisualCandidates,
            expanded = isAestheticVisualExpanded(aestheticVisualExpanded),
            onExpandedChange = remember<(Boolean) -> Unit>(
                aestheticVisualExpanded,
                {
                    { value ->
                        setAestheticVisualExpanded(
                            aestheticVisualExpanded = aestheticVisualExpanded,
                            value = value
                        );
                    }
                }),
            onToggleValue = remember<(String) -> Unit>(
                selectedAestheticVisual,
                {
                    { v ->
                        setSelectedAestheticVisual(
                            selectedAestheticVisual = selectedAestheticVisual,
                            value = if (getSelectedAestheticVisual(selectedAestheticVisual).contains(v)) getSelectedAestheticVisual(
                                selectedAestheticVisual
                            ).minus(element = v) else getSelectedAestheticVisual(selectedAestheticVisual).plus(element = v)
                        );
                    }
                }),
            onClearMine = remember<() -> Unit>(
                selectedAestheticVisual,
                {
                    {
                        // Clearing assigns an empty set, which drops every aesthetic-visual choice
                        // at once; keying on the holder keeps this lambda stable across
                        // recompositions.
                        setSelectedAestheticVisual(
                            selectedAestheticVisual = selectedAestheticVisual,
                            value = emptySet()
                        );
                    }
                })
        );
    }
}
