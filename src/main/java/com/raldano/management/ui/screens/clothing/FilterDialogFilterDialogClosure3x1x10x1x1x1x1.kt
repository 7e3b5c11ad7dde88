/*
 * Toggles key in the season selection. Adding a season empties the color and style sets, so the
 * apply closure's color, style, season priority then reaches the seasons.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class FilterDialogFilterDialogClosure3x1x10x1x1x1x1(
    private val key: String,
    private val selectedSeasonsState: MutableState<Set<String>>,
    private val selectedColorsState: MutableState<Set<String>>,
    private val selectedStylesState: MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() {
        selectedSeasonsState.value = if (selectedSeasonsState.value.contains(key)) {
            // Removing a season leaves the color and style sets as they are.
            selectedSeasonsState.value - key
        } else {
            // Selecting a season clears any color and style selection
            selectedColorsState.value = emptySet()
            selectedStylesState.value = emptySet()
            selectedSeasonsState.value + key
        }
    }
}
