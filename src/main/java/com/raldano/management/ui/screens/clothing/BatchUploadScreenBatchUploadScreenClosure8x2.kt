/*
 * Renders an "Upload" text button in a row that works only when image slots are selected. A tap
 * snapshots the selection and, in the given coroutine scope, grants the app read access to each
 * content URI. It then hands the slots to BatchUploadScreenBatchUploadScreenClosure8x2x1x1x2 on
 * the IO dispatcher, which returns two values. Those values go, with the view model and shared UI
 * state holders, to BatchUploadScreenBatchUploadScreenClosure8x2x1x1x3 on the Main dispatcher. The
 * later steps run only after every grant has been tried.
 */
package com.raldano.management.ui.screens.clothing

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.raldano.management.data.model.Wardrobe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only selectedSlots, scope and context are used directly here; the other holders are passed
 * through unchanged to the main-thread step.
 */
internal class BatchUploadScreenBatchUploadScreenClosure8x2(
    private val selectedSlots: SnapshotStateList<ImageSlot>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val viewModel: BatchUploadViewModel,
    private val uiState: State<BatchUploadUiState>,
    private val toastMessage: MutableState<String>,
    private val showInfoToast: MutableState<Boolean>,
    private val wardrobes: MutableState<List<Wardrobe>>,
    private val showBackgroundUploadStartedDialog: MutableState<Boolean>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        TextButton(
            onClick = {
                val pairs = selectedSlots.toList()
                if (pairs.isEmpty()) return@TextButton
                scope.launch {
                    // Keep read access to content URIs before they are processed off the main thread
                    pairs.forEachIndexed { index, slot ->
                        if (slot.originalUri.scheme == "content") {
                            // Failures are ignored, so one URI that cannot be granted does not
                            // stop the other slots from being processed.
                            try {
                                context.grantUriPermission(
                                    context.packageName,
                                    slot.originalUri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                            } catch (_: Exception) { }
                            // This check is nested under the original's check, so a cropped URI
                            // gets a grant only when its original is also a content URI.
                            if (slot.croppedUri?.scheme == "content") {
                                try {
                                    context.grantUriPermission(
                                        context.packageName,
                                        slot.croppedUri,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    )
                                } catch (_: Exception) { }
                            }
                        }
                        // The pause falls only between slots: three slots give two pauses, 160 ms
                        // in all. delay suspends the coroutine and does not block the main thread.
                        if (index < pairs.lastIndex) {
                            delay(80)
                        }
                    }
                    val (selectedWearableUris, selectedUrisForUpload) = withContext(
                        Dispatchers.IO,
                        BatchUploadScreenBatchUploadScreenClosure8x2x1x1x2(pairs, context)
                    )
                    // Switching back to Main lets the follow-up step touch the view model and
                    // Compose state from the UI thread.
                    withContext(
                        Dispatchers.Main,
                        BatchUploadScreenBatchUploadScreenClosure8x2x1x1x3(
                            selectedWearableUris,
                            viewModel,
                            selectedUrisForUpload,
                            uiState,
                            toastMessage,
                            showInfoToast,
                            wardrobes,
                            showBackgroundUploadStartedDialog
                        )
                    )
                }
            },
            enabled = selectedSlots.isNotEmpty()
        ) { Text("Upload") }
    }
}
