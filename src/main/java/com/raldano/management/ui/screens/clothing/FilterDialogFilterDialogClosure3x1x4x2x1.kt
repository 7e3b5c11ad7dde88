/*
 * Toggles one color in selectedColors. When the resulting selection is not empty, the style and
 * season selections are also reset to empty sets. All three sets are shared MutableState objects,
 * so these writes show up wherever those states are read.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class FilterDialogFilterDialogClosure3x1x4x2x1(
    private val selectedColors: MutableState<Set<String>>,
    private val selectedStyles: MutableState<Set<String>>,
    private val selectedSeasons: MutableState<Set<String>>,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // Example: {Red} with v = "Blue" gives {Red, Blue}, and {Red} with v = "Red" gives {}.
        writeSelectedColors(
            state = selectedColors,
            v = if (readSelectedColors(state = selectedColors).contains(element = v)) readSelectedColors(
                state = selectedColors
            ) - v else readSelectedColors(
                state = selectedColors
            ) + v
        )
        // Any selected color clears the style and season filters
        if (readSelectedColors(state = selectedColors).isNotEmpty()) {
            // This runs only after the toggle. Removing the last color leaves styles and seasons
            // unchanged, because the set is then empty.
            writeSelectedStyles(state = selectedStyles, v = emptySet())
            writeSelectedSeasons(state = selectedSeasons, v = emptySet())
        }
    }
}
