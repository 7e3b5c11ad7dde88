/*
 * Appends one cropped image Uri to the selected-images state when run as a suspend block.
 */
package com.raldano.management.ui.screens.community

import android.net.Uri

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class CommunityScreenCropUriAppend(
    private val uri: Uri,
    private val selectedImageUris: MutableState<List<Uri>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Assigns a new list instead of changing the old one, so the state records a change and
        // its readers see it. A Uri that is already present is appended again.
        selectedImageUris.value = selectedImageUris.value + uri
    }
}
