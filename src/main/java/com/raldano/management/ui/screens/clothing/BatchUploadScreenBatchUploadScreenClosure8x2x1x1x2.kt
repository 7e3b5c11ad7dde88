/*
 * Turns a snapshot of image slots into upload slots by resolving each original URI and each
 * optional cropped URI to a file with uriToFileForUpload. It returns those upload slots paired
 * with the original URI strings, index-aligned.
 */
package com.raldano.management.ui.screens.clothing

import android.content.Context

import kotlinx.coroutines.CoroutineScope

internal class BatchUploadScreenBatchUploadScreenClosure8x2x1x1x2(
    private val slotsSnapshot: List<ImageSlot>,
    private val context: Context,
) : suspend (CoroutineScope) -> Pair<List<UploadSlot>, List<String>> {
    override suspend fun invoke(scope: CoroutineScope): Pair<List<UploadSlot>, List<String>> {
        val uploadSlots = mutableListOf<UploadSlot>()
        val alignedUris = mutableListOf<String>()
        // Slots whose original image can't be read are skipped, keeping both lists aligned
        slotsSnapshot.forEach { slot ->
            val original = uriToFileForUpload(slot.originalUri, context) ?: return@forEach
            // A cropped URI that fails to resolve becomes null, and the slot is still kept with
            // only its original file.
            val cropped = slot.croppedUri?.let { uri ->
                uriToFileForUpload(uri, context)
            }
            uploadSlots.add(UploadSlot(originalFile = original, croppedFile = cropped))
            alignedUris.add(slot.originalUri.toString())
        }
        // For example, three slots whose second original fails give two upload slots and two URIs,
        // in matching order.
        return uploadSlots to alignedUris
    }
}
