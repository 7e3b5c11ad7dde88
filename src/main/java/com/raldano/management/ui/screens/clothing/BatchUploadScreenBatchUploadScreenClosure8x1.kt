/*
 * Renders a back-arrow icon button. Its click either raises the leave-while-uploading confirmation
 * or navigates back, depending on whether the UI state reports an upload in progress.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class BatchUploadScreenBatchUploadScreenClosure8x1(
    private val uiState: State<BatchUploadUiState>,
    private val showLeaveWhileUploadingAlert: MutableState<Boolean>,
    private val onNavigateBack: () -> Unit,
    private val dirty: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The click lambda is remembered and keyed on the state holder, the alert flag and the
        // callback. It is rebuilt only when one of those objects changes. Because it reads
        // uiState.value when clicked, each click uses the latest upload status.
        IconButton(
            onClick = remember(uiState, showLeaveWhileUploadingAlert, onNavigateBack) {
                {
                    // Ask for confirmation instead of leaving while an upload is running
                    if (uiState.value.isUploading) {
                        showLeaveWhileUploadingAlert.value = true
                    } else {
                        onNavigateBack()
                    }
                }
            },
        ) {
            // The icon carries a content description, so accessibility services can announce the
            // button.
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "\u8fd4\u56de"
            )
        }

    }

}
