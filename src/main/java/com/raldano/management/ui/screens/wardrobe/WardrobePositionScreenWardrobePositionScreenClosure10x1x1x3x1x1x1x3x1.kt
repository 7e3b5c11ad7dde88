/*
 * Click handler that only sets the sort-dialog flag to true, with no other state changed.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x3x1(
    private val showSortDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        writeShowSortDialog(showSortDialog, true)
    }
}
