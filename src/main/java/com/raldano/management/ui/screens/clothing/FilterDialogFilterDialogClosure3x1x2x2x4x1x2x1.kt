/*
 * Selection callback for one option. It stores the key as the clothing type and the label as the
 * display text, so the two stay paired, then closes by setting expanded to false.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class FilterDialogFilterDialogClosure3x1x2x2x4x1x2x1(
    private val key: String,
    private val label: String,
    private val clothingType: MutableState<String>,
    private val positionDisplayText: MutableState<String>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        clothingType.value = key
        positionDisplayText.value = label
        expanded.value = false
    }
}
