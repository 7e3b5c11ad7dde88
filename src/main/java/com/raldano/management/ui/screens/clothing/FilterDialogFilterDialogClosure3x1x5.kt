/*
 * Renders the style filter section as a lazy-list item and holds its toggle logic. Tapping a style
 * adds it if it is absent or removes it if it is present. Then, whenever at least one style is
 * still selected, the color and season selections are emptied. Each callback is remembered against
 * the state holders it captures, so recomposition reuses it. Expanding, collapsing and clearing
 * change only the style states.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class FilterDialogFilterDialogClosure3x1x5(
    private val languageManager: LanguageManager,
    private val styleCandidates: List<String>,
    private val styleExpanded: MutableState<Boolean>,
    private val selectedStyles: MutableState<Set<String>>,
    private val selectedColors: MutableState<Set<String>>,
    private val selectedSeasons: MutableState<Set<String>>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        FilterSection(
            title = LocalizationHelper.localizedLabel("风格筛选", languageManager.isChinese()),
            selected = getSelectedStyles(selectedStyles),
            options = styleCandidates,
            expanded = isStyleExpanded(styleExpanded),
            onExpandedChange = remember<(Boolean) -> Unit>(
                styleExpanded,
                { { value -> setStyleExpanded(styleExpanded, value) } }),
            onToggleValue = remember<(String) -> Unit>(
                selectedStyles,
                selectedColors,
                selectedSeasons,
                {
                    { v ->
                        setSelectedStyles(
                            selectedStyles = selectedStyles,
                            value = if (getSelectedStyles(selectedStyles).contains(v)) getSelectedStyles(
                                selectedStyles
                            ).minus(v) else getSelectedStyles(selectedStyles).plus(v)
                        );
                        // 选中任意风格后，清空颜色和季节筛选
                        if (!(getSelectedStyles(selectedStyles).isEmpty())) {
                            // The emptiness check reads the styles again after the write, so
                            // removing the last style leaves colors and seasons as they were. For
                            // example, with styles {A}, toggling A gives {} and nothing else is
                            // cleared, while toggling B gives {A, B} and both other selections are
                            // emptied.
                            setSelectedColors(selectedColors = selectedColors, value = emptySet());
                            setSelectedSeasons(selectedSeasons = selectedSeasons, value = emptySet());
                        }
                    }
                }),
            onClearMine = remember<() -> Unit>(
                selectedStyles,
                { { setSelectedStyles(selectedStyles = selectedStyles, value = emptySet()) } })
        );
    }
}
