/*
 * Flips the shared wardrobeExpanded state on every call.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class BatchUploadScreenBatchUploadScreenClosure9x1x4x1(private val wardrobeExpanded: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        // The expanded argument is not read; true becomes false and false becomes true.
        wardrobeExpanded.value = !wardrobeExpanded.value
    }
}
