/*
 * Click handler that only raises the shared showDeleteConfirm flag to true.
 */
package com.raldano.management.ui.screens.wardrobe

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x6x1(
    private val showDeleteConfirm: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        showDeleteConfirm.value = true
    }
}
