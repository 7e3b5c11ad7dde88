/*
 * Removes one captured image slot from the shared selected list, in a coroutine launched on the
 * given scope.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

internal class BatchUploadScreenBatchUploadScreenClosure9x1x2x1x2x1(private val slot: ImageSlot, private val scope: CoroutineScope, private val selectedSlots: SnapshotStateList<ImageSlot>) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // yield suspends once before removal, letting other pending work on the dispatcher run
            // first.
            yield()
            selectedSlots.remove(slot)
        }
    }
}
