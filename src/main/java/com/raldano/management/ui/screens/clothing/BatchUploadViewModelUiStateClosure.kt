/*
 * Combines form fields with the live upload status by copying the six upload fields from the
 * running state over the form, keeping every other form field unchanged.
 */
package com.raldano.management.ui.screens.clothing

class BatchUploadViewModelUiStateClosure :
    suspend (BatchUploadUiState, BatchUploadRunningState) -> BatchUploadUiState {
    override suspend fun invoke(
        form: BatchUploadUiState,
        running: BatchUploadRunningState
    ): BatchUploadUiState = form.copy(
        isUploading = running.isUploading,
        uploadTotalCount = running.uploadTotalCount,
        uploadProgress = running.uploadProgress,
        uploadComplete = running.uploadComplete,
        skippedDuplicateCount = running.skippedDuplicateCount,
        outfitTip = running.outfitTip
    )
}
