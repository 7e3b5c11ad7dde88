/*
 * Sets showCreateOutfitDialog to true on every call, with no condition, and calling it while the
 * flag is already true leaves it true.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class WardrobeScreenWardrobeScreenClosure9x1x1x1x1x1x4x1x5x1(
    private val showCreateOutfitDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        var showCreateOutfitDialog by showCreateOutfitDialog
        showCreateOutfitDialog = true
    }
}
