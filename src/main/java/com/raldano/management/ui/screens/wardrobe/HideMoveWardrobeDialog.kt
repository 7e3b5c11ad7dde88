/*
 * Closes the move-wardrobe dialog by setting its shared flag to false; repeated calls change
 * nothing further.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class HideMoveWardrobeDialog(private val showMoveWardrobeDialog: MutableState<Boolean>) {
    operator fun invoke() {
        showMoveWardrobeDialog.value = false
    }
}
