/*
 * Copies the content at croppedUri into a new timestamped cache file, using png when
 * replaceGoodsMatting is set and jpg otherwise, and returns that file or null.
 */
package com.raldano.management.ui.screens.clothing

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream

/**
 * Copies the cropped image into the cache directory; returns null if nothing was written.
 */
internal class ClothingDetailViewModelUploadCroppedImageClosure1x1(
    private val replaceGoodsMatting: Boolean,
    private val viewModel: ClothingDetailViewModel,
    private val croppedUri: Uri
) : suspend (CoroutineScope) -> File? {

    override suspend fun invoke(scope: CoroutineScope): File? {
        val ext = if (replaceGoodsMatting) "png" else "jpg"
        val outFile = File(viewModel.context.cacheDir, "cropped_${System.currentTimeMillis()}.$ext")
        viewModel.context.contentResolver.openInputStream(croppedUri)?.use { input ->
            FileOutputStream(outFile).use { output ->
                input.copyTo(output)
            }
        }
        // A null input stream or an empty copy leaves no usable file, so null is returned rather
        // than an empty file.
        return if (outFile.exists() && outFile.length() > 0) outFile else null
    }
}
