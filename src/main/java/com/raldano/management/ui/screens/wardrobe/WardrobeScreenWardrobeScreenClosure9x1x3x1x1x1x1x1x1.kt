/*
 * Plain, non-composable callback that only sets showCreateDialog to true and never resets it.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState


internal class WardrobeScreenWardrobeScreenClosure9x1x3x1x1x1x1x1x1(
    private val showCreateDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCreateDialog.value = true
    }
}
