/*
 * Zero-argument action that, each time it is invoked, forwards both gallery launchers (the
 * multiple visual-media picker and the content-type picker) to doPickGallery.
 */
package com.raldano.management.ui.screens.clothing

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

internal class BatchUploadScreenBatchUploadScreenClosure9x1x1x2x1x1(
    private val pickMultipleMediaLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    private val galleryLauncher: ManagedActivityResultLauncher<String, List<Uri>>
) : () -> Unit {
    override fun invoke() {
        doPickGallery(pickMultipleMediaLauncher, galleryLauncher)
    }
}
