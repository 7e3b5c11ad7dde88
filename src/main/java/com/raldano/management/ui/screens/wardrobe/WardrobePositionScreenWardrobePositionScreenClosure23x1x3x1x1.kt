/*
 * Click handler that closes the upload menu and then runs the upload-progress navigation callback.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

class WardrobePositionScreenWardrobePositionScreenClosure23x1x3x1x1(
    private val onNavigateToUploadProgress: () -> Unit,
    private val showUploadMenu: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        // The menu state is set to false before navigation runs.
        showUploadMenu.value = false
        onNavigateToUploadProgress()
    }
}
