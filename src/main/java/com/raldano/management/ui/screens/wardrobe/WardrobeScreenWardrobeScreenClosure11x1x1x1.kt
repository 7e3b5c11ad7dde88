/*
 * Closes the upload menu through shared state, then calls the supplied navigation callback.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobeScreenWardrobeScreenClosure11x1x1x1(
    private val onNavigateToUpload: () -> Unit,
    private val showUploadMenu: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The menu flag is cleared before navigation is invoked.
        showUploadMenu.value = false
        onNavigateToUpload.invoke()
    }
}
