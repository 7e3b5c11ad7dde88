/*
 * Dismiss callback for the season dialog: it sets the shared showSeasonDialog state to false so
 * readers recompose.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingEditScreenClothingEditScreenClosure7x1x7x1(
    private val showSeasonDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        showSeasonDialog.value = false
    }
}
