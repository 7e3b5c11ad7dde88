/*
 * Starts a batch image upload. Each URI is copied to a file, and the manager learns how many slots
 * begin. Wardrobes are then fetched to resolve the target id, and the files are uploaded with
 * parameters from the current form.
 */
package com.raldano.management.ui.screens.clothing

import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchUploadViewModelUploadImagesClosure(
    private val uris: List<Uri>,
    private val model: BatchUploadViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // URIs that cannot be copied to a file are skipped
        val files: List<File> = uris.mapNotNull { uri ->
            try {
                model.uriToFile(uri, model.context)
            } catch (e: Exception) {
                null
            }
        }
        // If no file could be made, nothing starts and the manager is never notified.
        if (files.isEmpty()) return
        val slots = files.map { file -> UploadSlot(file, null) }
        withContext(Dispatchers.Main) {
            model.batchUploadManager.setUploadingStarted(slots.size)
        }
        // A failed request or an empty body falls back to an empty list instead of aborting the
        // upload.
        val wardrobes = try {
            model.apiService.getWardrobes().body() ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }
        val resolvedWardrobeId = withContext(Dispatchers.Main) {
            model.resolveWardrobeId(wardrobes)
        }
        // The form is read once here, so edits made after this point do not change this batch.
        val form = model._formState.value
        model.batchUploadManager.uploadFiles(
            slots = slots,
            params = BatchUploadFormParams(
                suitableGender = form.suitableGender,
                brand = form.brand,
                wardrobeId = resolvedWardrobeId,
                runGoodsMattingAfterUpload = form.runGoodsMattingAfterUpload
            ),
            originalUriStrings = uris.map { it.toString() }
        )
    }
}
