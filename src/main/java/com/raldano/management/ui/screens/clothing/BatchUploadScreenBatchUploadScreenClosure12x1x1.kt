/*
 * Dismisses the background-upload-started dialog by setting its shared flag to false, with no
 * other effect.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class BatchUploadScreenBatchUploadScreenClosure12x1x1(private val showBackgroundUploadStartedDialog: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        showBackgroundUploadStartedDialog.value = false
    }

}
