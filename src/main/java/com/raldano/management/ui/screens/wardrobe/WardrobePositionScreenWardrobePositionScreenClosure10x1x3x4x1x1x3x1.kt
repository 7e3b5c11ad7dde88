/*
 * Click handler that only raises the shared showMoveWardrobeDialog flag to true.
 */
package com.raldano.management.ui.screens.wardrobe

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x3x1(
    private val showMoveWardrobeDialog: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        showMoveWardrobeDialog.value = true
    }
}
