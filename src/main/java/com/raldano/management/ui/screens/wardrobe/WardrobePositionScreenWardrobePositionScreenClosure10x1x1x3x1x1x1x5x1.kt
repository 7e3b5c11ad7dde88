/*
 * Click handler that turns compare mode on and resets the compare ids to an empty set, so each
 * comparison starts with nothing picked.
 */
package com.raldano.management.ui.screens.wardrobe

import androidx.compose.runtime.MutableState

internal class WardrobePositionScreenWardrobePositionScreenClosure10x1x1x3x1x1x1x5x1(
    private val isCompareMode: MutableState<Boolean>,
    private val compareIds: MutableState<Set<Int>>
) : () -> Unit {

    override fun invoke() {
        writeIsCompareMode(isCompareMode, true)
        writeCompareIds(compareIds, emptySet())
    }
}
