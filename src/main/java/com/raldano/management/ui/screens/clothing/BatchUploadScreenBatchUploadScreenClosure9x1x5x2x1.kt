/*
 * Collapses the wardrobe section by setting the shared wardrobeExpanded state to false, whatever
 * its current value.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class BatchUploadScreenBatchUploadScreenClosure9x1x5x2x1(private val wardrobeExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        wardrobeExpanded.value = false
    }
}
