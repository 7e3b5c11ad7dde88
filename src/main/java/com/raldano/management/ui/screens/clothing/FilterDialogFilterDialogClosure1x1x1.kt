/*
 * Clears every piece of filter dialog state it holds and at once reports a cleared filter through
 * onApply. Both text states become empty, the position text becomes the label from
 * LocalizationHelper for the key "全部", all eight selection sets become empty and all seven
 * expanded flags become false. Then onApply gets a copy of filters with the search, type, brand,
 * field/value and four aesthetic fields cleared. No dismiss callback is called here.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

/**
 * Holds the dialog's MutableState objects by reference, so each write in invoke updates the same
 * state the composables read and makes them recompose.
 */
internal class FilterDialogFilterDialogClosure1x1x1(
    private val languageManager: LanguageManager,
    private val onApply: (ClothingFilters) -> Unit,
    private val filters: ClothingFilters,
    private val searchState: MutableState<String>,
    private val clothingTypeState: MutableState<String>,
    private val positionDisplayTextState: MutableState<String>,
    private val selectedBrandsState: MutableState<Set<String>>,
    private val selectedColorsState: MutableState<Set<String>>,
    private val selectedStylesState: MutableState<Set<String>>,
    private val selectedSeasonsState: MutableState<Set<String>>,
    private val selectedAestheticVisualState: MutableState<Set<String>>,
    private val selectedAestheticWarmState: MutableState<Set<String>>,
    private val selectedAestheticStructureState: MutableState<Set<String>>,
    private val selectedAestheticTrendState: MutableState<Set<String>>,
    private val brandExpandedState: MutableState<Boolean>,
    private val colorExpandedState: MutableState<Boolean>,
    private val styleExpandedState: MutableState<Boolean>,
    private val aestheticVisualExpandedState: MutableState<Boolean>,
    private val aestheticWarmExpandedState: MutableState<Boolean>,
    private val aestheticStructureExpandedState: MutableState<Boolean>,
    private val aestheticTrendExpandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        searchState.value = ""
        clothingTypeState.value = ""
        // The position text is reset to a localized label rather than to an empty string like the
        // other text states, so it never goes blank after a reset.
        positionDisplayTextState.value = LocalizationHelper.localizedLabel(
            "全部",
            languageManager.isChinese()
        )
        selectedBrandsState.value = emptySet()
        selectedColorsState.value = emptySet()
        selectedStylesState.value = emptySet()
        selectedSeasonsState.value = emptySet()
        selectedAestheticVisualState.value = emptySet()
        selectedAestheticWarmState.value = emptySet()
        selectedAestheticStructureState.value = emptySet()
        selectedAestheticTrendState.value = emptySet()
        // Each expandable section is collapsed as well, so no section is left open over choices
        // that have just been cleared.
        brandExpandedState.value = false
        colorExpandedState.value = false
        styleExpandedState.value = false
        aestheticVisualExpandedState.value = false
        aestheticWarmExpandedState.value = false
        aestheticStructureExpandedState.value = false
        aestheticTrendExpandedState.value = false
        // The remaining filter fields keep their current values
        onApply(
            filters.copy(
                search = "",
                clothing_type = null,
                brand = null,
                field = null,
                value = null,
                aesthetic_visual = null,
                aesthetic_warm_cool = null,
                aesthetic_structure = null,
                aesthetic_trend = null
            )
        )
    }
}
