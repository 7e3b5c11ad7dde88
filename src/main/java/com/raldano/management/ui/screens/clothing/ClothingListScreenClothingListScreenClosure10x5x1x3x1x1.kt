/*
 * Hides the upload menu and then calls the upload-progress navigation callback, in that order.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class ClothingListScreenClothingListScreenClosure10x5x1x3x1x1(
    private val onNavigateToUploadProgress: () -> Unit,
    private val showUploadMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showUploadMenu.value = false
        onNavigateToUploadProgress()
    }
}
