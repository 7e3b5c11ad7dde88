/*
 * Click handler object that opens the upload menu by setting showUploadMenuDelegate to true.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x2x1x1(
    private val showUploadMenuDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showUploadMenuDelegate.value = true
    }
}
