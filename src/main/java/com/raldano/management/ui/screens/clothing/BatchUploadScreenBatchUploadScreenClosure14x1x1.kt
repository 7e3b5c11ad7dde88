/*
 * Hides the leave-while-uploading alert by clearing its shared flag, then calls the
 * back-navigation callback to leave the screen.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class BatchUploadScreenBatchUploadScreenClosure14x1x1(private val onNavigateBack: () -> Unit, private val showLeaveWhileUploadingAlert: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        showLeaveWhileUploadingAlert.value = false
        onNavigateBack()
    }

}
