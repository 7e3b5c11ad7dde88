/*
 * Closing the menu only clears the shared expanded flag, which the chevron icon and the menu both
 * read.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

/** Dismiss action for the major-type dropdown. */
internal class ClothingEditScreenClothingMajorTypeDropdownClosure2x3x1(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        expanded.value = false
    }
}
