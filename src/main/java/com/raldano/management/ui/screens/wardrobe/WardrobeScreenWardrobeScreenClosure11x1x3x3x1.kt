/*
 * Dismiss handler that only sets the shared upload-menu flag to false, with no navigation.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobeScreenWardrobeScreenClosure11x1x3x3x1(
    private val showUploadMenu: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showUploadMenu.value = false
    }
}
