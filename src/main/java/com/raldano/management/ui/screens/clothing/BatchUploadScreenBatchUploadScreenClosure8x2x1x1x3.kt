/*
 * Hands prepared upload slots and their aligned image URIs to the view model for upload, using the
 * current wardrobe list. Before that, it checks that a wardrobe has been chosen. After uploadFiles
 * returns, it shows the upload-started dialog.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.raldano.management.data.model.Wardrobe

import kotlinx.coroutines.CoroutineScope

internal class BatchUploadScreenBatchUploadScreenClosure8x2x1x1x3(
    private val uploadSlots: List<UploadSlot>,
    private val viewModel: BatchUploadViewModel,
    private val alignedImageUris: List<String>,
    private val uiState: State<BatchUploadUiState>,
    private val toastMessage: MutableState<String>,
    private val showInfoToast: MutableState<Boolean>,
    private val wardrobes: MutableState<List<Wardrobe>>,
    private val showBackgroundUploadStartedDialog: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty slot list returns without any toast, upload or dialog.
        if (uploadSlots.isEmpty()) return
        if (uiState.value.wardrobeChoice is BatchUploadWardrobeChoice.None) {
            // A None wardrobe choice blocks the upload and shows an info toast instead.
            toastMessage.value = "\u4e0a\u4f20\u65f6\u5fc5\u987b\u9009\u62e9\u8863\u67dc"
            showInfoToast.value = true
            return
        }
        viewModel.uploadFiles(
            slots = uploadSlots,
            imageUris = alignedImageUris,
            wardrobes = wardrobes.value,
        )
        // The dialog flag is set once uploadFiles returns, with no check of its outcome here.
        showBackgroundUploadStartedDialog.value = true
    }
}
