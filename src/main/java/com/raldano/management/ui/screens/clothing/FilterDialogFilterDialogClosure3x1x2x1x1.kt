/*
 * Writes each reported Boolean straight into the shared expanded state, overwriting it rather than
 * toggling it.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class FilterDialogFilterDialogClosure3x1x2x1x1(
    private val expanded: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        expanded.value = isExpanded
    }
}
