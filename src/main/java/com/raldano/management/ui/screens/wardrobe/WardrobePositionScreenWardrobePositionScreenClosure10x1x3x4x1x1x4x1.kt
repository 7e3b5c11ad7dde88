/*
 * Click handler that only raises the shared showChangePositionDialog flag to true.
 */
package com.raldano.management.ui.screens.wardrobe

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x4x1(
    private val showChangePositionDialog: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        showChangePositionDialog.value = true
    }
}
