/*
 * Forwards each edited brand string directly to the view model's updateBrand.
 */
package com.raldano.management.ui.screens.clothing

internal class BatchUploadScreenBatchUploadScreenClosure9x1x10(private val viewModel: BatchUploadViewModel) : (String) -> Unit {
    override fun invoke(it: String) = viewModel.updateBrand(it)
}
