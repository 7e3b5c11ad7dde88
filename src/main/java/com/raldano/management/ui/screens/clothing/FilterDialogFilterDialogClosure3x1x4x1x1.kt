/*
 * Forwards each Boolean from the color section into colorExpanded through writeColorExpanded,
 * without changing the value.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class FilterDialogFilterDialogClosure3x1x4x1x1(
    private val colorExpanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        writeColorExpanded(state = colorExpanded, v = v)
    }
}
