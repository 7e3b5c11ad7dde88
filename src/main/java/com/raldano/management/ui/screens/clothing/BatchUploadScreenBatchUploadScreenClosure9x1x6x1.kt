/*
 * This is the dismiss callback for the new-wardrobe dialog, and invoking it hides the dialog by
 * clearing the shared flag.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class BatchUploadScreenBatchUploadScreenClosure9x1x6x1(
    private val showNewWardrobeDialog: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        showNewWardrobeDialog.value = false
    }
}
