/*
 * Records the chosen side for a quiz step; an index outside the selections list is ignored rather
 * than throwing.
 */
package com.raldano.management.ui.screens.profile

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class StyleMbtiTestSelectionSetter(
    private val selections: SnapshotStateList<String?>
) : (Int, String) -> Unit {
    override fun invoke(i: Int, side: String) {
            if (i in selections.indices) selections[i] = side
    }
}
