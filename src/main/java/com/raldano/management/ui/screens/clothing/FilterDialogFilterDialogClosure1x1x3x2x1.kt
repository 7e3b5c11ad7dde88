/*
 * Turns the dialog's current selections into a copy of filters, passes it to onApply and then
 * calls onDismiss. Each non-empty set becomes one sorted, semicolon-joined string and each empty
 * set becomes null. Fields the dialog does not edit are carried over from filters unchanged.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class FilterDialogFilterDialogClosure1x1x3x2x1(
    private val onApply: (ClothingFilters) -> Unit,
    private val filters: ClothingFilters,
    private val onDismiss: () -> Unit,
    private val selectedBrandsState: MutableState<Set<String>>,
    private val selectedColorsState: MutableState<Set<String>>,
    private val selectedStylesState: MutableState<Set<String>>,
    private val selectedSeasonsState: MutableState<Set<String>>,
    private val selectedAestheticVisualState: MutableState<Set<String>>,
    private val selectedAestheticWarmState: MutableState<Set<String>>,
    private val selectedAestheticStructureState: MutableState<Set<String>>,
    private val selectedAestheticTrendState: MutableState<Set<String>>,
    private val searchState: MutableState<String>,
    private val clothingTypeState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Sorting before joining makes the string independent of set order, so brands {"b", "a"}
        // always give "a;b". An empty set gives null, not "".
        val brandsToUse = if (selectedBrandsState.value.isEmpty()) {
            null
        } else {
            selectedBrandsState.value.sorted().joinToString(";")
        }
        // Only one of color, style or season is applied: the column name together with its joined values
        val (colorField, colorTags) = when {
            // The first non-empty set wins, in the order colors, styles, seasons. With colors
            // empty, styles {"x"} and seasons {"y"}, the result is "style_tags" to "x" and the
            // seasons are dropped. If all three are empty, both values are null.
            selectedColorsState.value.isNotEmpty() -> "main_color" to selectedColorsState
                .value.sorted().joinToString(";")
            selectedStylesState.value.isNotEmpty() -> "style_tags" to selectedStylesState
                .value.sorted().joinToString(";")
            selectedSeasonsState.value.isNotEmpty() -> "season_suitability" to selectedSeasonsState
                .value.sorted().joinToString(";")
            else -> null to null
        }
        // Each aesthetic group is independent of the others and of field/value, so several can be
        // set at once.
        val aestheticVisual = if (selectedAestheticVisualState.value.isEmpty()) null else selectedAestheticVisualState.value.sorted().joinToString(";")
        val aestheticWarm = if (selectedAestheticWarmState.value.isEmpty()) null else selectedAestheticWarmState.value.sorted().joinToString(";")
        val aestheticStructure = if (selectedAestheticStructureState.value.isEmpty()) null else selectedAestheticStructureState.value.sorted().joinToString(";")
        val aestheticTrend = if (selectedAestheticTrendState.value.isEmpty()) null else selectedAestheticTrendState.value.sorted().joinToString(";")
        // Search is passed through as typed, but a blank clothing type such as "  " becomes null
        // through ifBlank. All values are read before onApply runs, and onDismiss runs after it.
        onApply(
            filters.copy(
                search = searchState.value,
                clothing_type = clothingTypeState.value.ifBlank { null },
                brand = brandsToUse,
                field = colorField,
                value = colorTags,
                aesthetic_visual = aestheticVisual,
                aesthetic_warm_cool = aestheticWarm,
                aesthetic_structure = aestheticStructure,
                aesthetic_trend = aestheticTrend
            )
        )
        onDismiss()
    }
}
