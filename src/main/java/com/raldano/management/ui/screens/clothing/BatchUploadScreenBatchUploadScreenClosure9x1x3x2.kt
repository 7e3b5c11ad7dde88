/*
 * Passes the goods-matting-after-upload toggle's new value straight to the view model's updater.
 */
package com.raldano.management.ui.screens.clothing

internal class BatchUploadScreenBatchUploadScreenClosure9x1x3x2(private val viewModel: BatchUploadViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) = viewModel.updateRunGoodsMattingAfterUpload(enabled)
}
