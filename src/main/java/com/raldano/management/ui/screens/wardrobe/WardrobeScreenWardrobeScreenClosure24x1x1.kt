/*
 * Closes the delete-clothing confirm dialog by clearing its flag, and leaves the selection as it
 * was.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobeScreenWardrobeScreenClosure24x1x1(
    private val showDeleteClothingConfirm: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = let { showDeleteClothingConfirm.value = false }
}
