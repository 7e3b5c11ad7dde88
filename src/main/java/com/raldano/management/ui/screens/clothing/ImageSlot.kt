/*
 * Pairs a picked image's original URI with its cropped URI, which is null when there is no cropped
 * version.
 */
package com.raldano.management.ui.screens.clothing

import android.net.Uri

internal data class ImageSlot(
    val originalUri: Uri,
    val croppedUri: Uri?
)
