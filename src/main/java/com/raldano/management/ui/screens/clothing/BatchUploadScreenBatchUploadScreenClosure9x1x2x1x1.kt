/*
 * Fixes one slot index so that a per-image crop action can start cropping that image. invoke
 * delegates to launchCropForIndex.
 */
package com.raldano.management.ui.screens.clothing

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

/** 启动指定索引图片的裁剪。 */
internal class BatchUploadScreenBatchUploadScreenClosure9x1x2x1x1(
    private val index: Int,
    private val selectedSlots: SnapshotStateList<ImageSlot>,
    private val context: Context,
    private val cropLauncher: ManagedActivityResultLauncher<CropImageContractOptions, CropImageView.CropResult>,
    private val cropTargetIndex: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        // The captured index and the shared cropTargetIndex state are passed on unchanged. The
        // lookup in selectedSlots happens inside launchCropForIndex.
        launchCropForIndex(selectedSlots, context, cropLauncher, cropTargetIndex, index)
    }
}
