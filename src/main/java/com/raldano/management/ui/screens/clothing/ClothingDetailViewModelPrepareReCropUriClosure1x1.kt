package com.raldano.management.ui.screens.clothing

import android.net.Uri
import com.raldano.management.util.Config
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * Downloads the original image into the cache directory so it can be cropped again.
 * Returns null when the URL cannot be resolved or the download fails.
 */
internal class ClothingDetailViewModelPrepareReCropUriClosure1x1(
    private val originalUrl: String,
    private val forGoodsMattingCrop: Boolean,
    private val viewModel: ClothingDetailViewModel
) : suspend (CoroutineScope) -> Uri? {

    override suspend fun invoke(scope: CoroutineScope): Uri? {
        // A blank or unresolvable URL returns null before any file is created.
        val fullUrl = Config.getImageUrl(originalUrl.trim()) ?: return null
        val suffix = if (forGoodsMattingCrop) "png" else "jpg"
        // The timestamp in the name keeps repeated re-crops from overwriting each other's cached
        // originals.
        val outFile = File(viewModel.context.cacheDir, "reCrop_original_${System.currentTimeMillis()}.$suffix")
        return try {
            URL(fullUrl).openStream().use { input ->
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output)
                }
            }
            Uri.fromFile(outFile)
        } catch (_: Exception) {
            null
        }
    }
}
