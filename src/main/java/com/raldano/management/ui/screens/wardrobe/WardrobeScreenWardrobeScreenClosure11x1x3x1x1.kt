/*
 * Clears the shared upload-menu flag, then invokes the upload-progress navigation callback.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobeScreenWardrobeScreenClosure11x1x3x1x1(
    private val onNavigateToUploadProgress: () -> Unit,
    private val showUploadMenu: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The flag reset always runs before navigation.
        showUploadMenu.value = false
        onNavigateToUploadProgress.invoke()
    }
}
