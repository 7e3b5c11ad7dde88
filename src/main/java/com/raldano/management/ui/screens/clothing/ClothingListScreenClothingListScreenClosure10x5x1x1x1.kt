/*
 * Closes the upload menu and then invokes the batch-upload navigation callback, so the menu is
 * already hidden when navigation runs.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingListScreenClothingListScreenClosure10x5x1x1x1(
    private val onNavigateToBatchUpload: () -> Unit,
    private val showUploadMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showUploadMenu.value = false
        onNavigateToBatchUpload()
    }
}
