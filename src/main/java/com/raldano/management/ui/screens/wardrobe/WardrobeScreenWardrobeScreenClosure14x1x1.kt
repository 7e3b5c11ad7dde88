/*
 * Dismisses the edit-mode choice dialog by setting its shared flag to false; nothing else changes.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobeScreenWardrobeScreenClosure14x1x1(
    private val showEditModeChoiceDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showEditModeChoiceDialog.value = false
    }
}
