/*
 * Dismiss callback for the occasions dialog: it sets the shared showOccasionsDialog state to
 * false, and composables reading it recompose.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingEditScreenClothingEditScreenClosure7x1x3x1(
    private val showOccasionsDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        showOccasionsDialog.value = false
    }
}
