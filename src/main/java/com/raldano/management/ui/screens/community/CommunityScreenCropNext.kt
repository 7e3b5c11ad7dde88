/*
 * Advances a queue of images waiting to be cropped. Each call drops the head and publishes the new
 * head, or null once the queue is empty.
 */
package com.raldano.management.ui.screens.community

import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlinx.coroutines.CoroutineScope

internal class CommunityScreenCropNext(
    private val pendingCropUris: SnapshotStateList<Uri>,
    private val nextUriToCrop: MutableState<Uri?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On an empty queue both states are left unchanged, so extra calls cannot throw.
        if (pendingCropUris.isNotEmpty()) {
            pendingCropUris.removeAt(0)
            // For example, [a, b] becomes [b] and nextUriToCrop becomes b. From [b] it becomes []
            // and null.
            nextUriToCrop.value = pendingCropUris.firstOrNull()
        }
    }
}
