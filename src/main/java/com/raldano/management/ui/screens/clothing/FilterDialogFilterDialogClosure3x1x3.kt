/*
 * Builds the brand section of the filter dialog by passing FilterSection a localized label, the
 * current brand selection, the candidates, the expanded flag and three callbacks. Every callback
 * writes through the constructor's MutableState objects, so the dialog's caller sees the new
 * values.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalizationHelper

internal class FilterDialogFilterDialogClosure3x1x3(
    private val languageManager: LanguageManager,
    private val brandCandidates: List<String>,
    private val brandExpanded: MutableState<Boolean>,
    private val selectedBrands: MutableState<Set<String>>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Arguments are positional, so their order must match FilterSection's parameters.
        FilterSection(
            LocalizationHelper.localizedLabel("品牌筛选", languageManager.isChinese()),
            readSelectedBrands(selectedBrands),
            brandCandidates,
            readBrandExpanded(brandExpanded),
            remember(brandExpanded) { { v: Boolean -> writeBrandExpanded(brandExpanded, v) } },
            remember(selectedBrands) {
                { v: String ->
                    // Toggle the brand in the selection
                    writeSelectedBrands(
                        selectedBrands,
                        if (readSelectedBrands(selectedBrands).contains(v)) readSelectedBrands(selectedBrands) - v
                        else readSelectedBrands(selectedBrands) + v
                    )
                }
            },
            remember(selectedBrands) { { writeSelectedBrands(selectedBrands, emptySet()) } }
        )
    }
}
