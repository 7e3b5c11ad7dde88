/*
 * Dismiss callback that always sets the shared expanded flag to false, closing rather than
 * toggling.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class FilterDialogFilterDialogClosure3x1x2x2x3x1(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
