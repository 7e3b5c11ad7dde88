/*
 * Dismiss handler that only sets the shared upload-menu state to false, with no navigation.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

class WardrobePositionScreenWardrobePositionScreenClosure23x1x3x3x1(private val showUploadMenu: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        showUploadMenu.value = false
    }
}
