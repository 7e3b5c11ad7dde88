/*
 * Hides the leave-while-uploading alert by clearing its shared flag, so the user stays on the
 * screen.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

internal class BatchUploadScreenBatchUploadScreenClosure15x1x1(private val showLeaveWhileUploadingAlert: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        showLeaveWhileUploadingAlert.value = false
    }

}
