/*
 * Closes the manage-wardrobes dialog by setting its flag to false, and applies no edits.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobeScreenWardrobeScreenClosure19x1x1(
    private val showManageWardrobesDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = let { showManageWardrobesDialog.value = false }
}
