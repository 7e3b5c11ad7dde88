/*
 * Leaves selection mode and empties the selected id set together, so no ids stay selected once the
 * mode is off.
 */
package com.raldano.management.ui.screens.wardrobe

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x3x4x1x1x7x1(
    private val isSelectionMode: androidx.compose.runtime.MutableState<Boolean>,
    private val selectedIds: androidx.compose.runtime.MutableState<Set<Int>>
) : Function0<Unit> {
    override operator fun invoke() {
        isSelectionMode.value = false
        selectedIds.value = emptySet()
    }
}
