/*
 * Fills a lazy column with the filter dialog's ten sections, handing each section's content object
 * its slice of the dialog state. The caller builds every MutableState holder and candidate list
 * and passes them in. Sections share state by holding the same MutableState objects:
 * selectedColors, selectedStyles and selectedSeasons each go to three sections. The class is
 * itself the LazyListScope lambda.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.raldano.management.util.LanguageManager

// Adds the filter dialog's sections, one list item each.
internal class FilterDialogFilterDialogClosure3x1(
    private val languageManager: LanguageManager,
    private val search: MutableState<String>,
    private val positionDisplayText: MutableState<String>,
    private val positionOptions: List<Pair<String, String>>,
    private val clothingType: MutableState<String>,
    private val brandCandidates: List<String>,
    private val brandExpanded: MutableState<Boolean>,
    private val selectedBrands: MutableState<Set<String>>,
    private val colorCandidates: List<String>,
    private val colorExpanded: MutableState<Boolean>,
    private val selectedColors: MutableState<Set<String>>,
    private val selectedStyles: MutableState<Set<String>>,
    private val selectedSeasons: MutableState<Set<String>>,
    private val styleCandidates: List<String>,
    private val styleExpanded: MutableState<Boolean>,
    private val aestheticVisualCandidates: List<String>,
    private val aestheticVisualExpanded: MutableState<Boolean>,
    private val selectedAestheticVisual: MutableState<Set<String>>,
    private val aestheticWarmCandidates: List<String>,
    private val aestheticWarmExpanded: MutableState<Boolean>,
    private val selectedAestheticWarm: MutableState<Set<String>>,
    private val aestheticStructureCandidates: List<String>,
    private val aestheticStructureExpanded: MutableState<Boolean>,
    private val selectedAestheticStructure: MutableState<Set<String>>,
    private val aestheticTrendCandidates: List<String>,
    private val aestheticTrendExpanded: MutableState<Boolean>,
    private val selectedAestheticTrend: MutableState<Set<String>>
) : (LazyListScope) -> Unit {
    // Items are added without keys, so each section is identified by its position in this call
    // order; inserting a section shifts every section after it.
    override fun invoke(lazyColumnScope: LazyListScope) {
        // The search section gets only the search text state.
        lazyColumnScope.item(
            content = FilterDialogFilterDialogClosure3x1x1(languageManager, search)
        )
        // Gets the position display text, the option pairs and the clothingType state.
        lazyColumnScope.item(
            content = FilterDialogFilterDialogClosure3x1x2(languageManager, positionDisplayText, positionOptions, clothingType)
        )
        // The brand section gets its candidates, its own expanded flag and its selected set.
        lazyColumnScope.item(
            content = FilterDialogFilterDialogClosure3x1x3(languageManager, brandCandidates, brandExpanded, selectedBrands)
        )
        // Besides its own state, the color section also receives the selected style and season
        // sets.
        lazyColumnScope.item(
            content = FilterDialogFilterDialogClosure3x1x4(languageManager, colorCandidates, colorExpanded, selectedColors, selectedStyles, selectedSeasons)
        )
        // The style section likewise receives the color and season sets, but after its own
        // selection, in a different order from the color section.
        lazyColumnScope.item(
            content = FilterDialogFilterDialogClosure3x1x5(languageManager, styleCandidates, styleExpanded, selectedStyles, selectedColors, selectedSeasons)
        )
        // Each of the four aesthetic sections gets only its own candidates, expanded flag and
        // selection.
        lazyColumnScope.item(
            content = FilterDialogFilterDialogClosure3x1x6(languageManager, aestheticVisualCandidates, aestheticVisualExpanded, selectedAestheticVisual)
        )
        lazyColumnScope.item(
            content = FilterDialogFilterDialogClosure3x1x7(languageManager, aestheticWarmCandidates, aestheticWarmExpanded, selectedAestheticWarm)
        )
        lazyColumnScope.item(
            content = FilterDialogFilterDialogClosure3x1x8(languageManager, aestheticStructureCandidates, aestheticStructureExpanded, selectedAestheticStructure)
        )
        lazyColumnScope.item(
            content = FilterDialogFilterDialogClosure3x1x9(languageManager, aestheticTrendCandidates, aestheticTrendExpanded, selectedAestheticTrend)
        )
        // The last section gets no candidates, only the season, color and style sets, in that
        // order.
        lazyColumnScope.item(
            content = FilterDialogFilterDialogClosure3x1x10(languageManager, selectedSeasons, selectedColors, selectedStyles)
        )
    }
}
