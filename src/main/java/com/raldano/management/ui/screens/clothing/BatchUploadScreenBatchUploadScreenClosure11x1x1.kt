/*
 * Closes the background-upload-started dialog, then runs the submitted-task callback.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class BatchUploadScreenBatchUploadScreenClosure11x1x1(private val onTaskSubmitted: () -> Unit, private val showBackgroundUploadStartedDialog: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        // The flag is cleared first, so the dialog is dismissed before the callback runs.
        showBackgroundUploadStartedDialog.value = false
        onTaskSubmitted()
    }

}
