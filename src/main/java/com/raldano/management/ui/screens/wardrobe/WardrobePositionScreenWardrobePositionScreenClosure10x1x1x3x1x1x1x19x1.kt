/*
 * Click handler that only sets the delete-confirmation flag to true and leaves the selection state
 * untouched.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x19x1(
    private val showDeleteConfirm: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        writeShowDeleteConfirm(showDeleteConfirm, true)
    }
}
