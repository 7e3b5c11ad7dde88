/*
 * Callback that clears showContentModerationConsent, then calls saveClothing with selectedImages
 * read at invocation time, so images chosen after construction are included.
 */
package com.raldano.management.ui.screens.clothing

import android.net.Uri

import androidx.compose.runtime.MutableState

internal class ClothingEditScreenClothingEditScreenClosure7x1x24(
    private val viewModel: ClothingEditViewModel,
    private val showContentModerationConsent: MutableState<Boolean>,
    private val selectedImages: MutableState<List<Uri>>,
) : () -> Unit {
    override fun invoke() {
        showContentModerationConsent.value = false
        viewModel.saveClothing(selectedImages.value)
    }
}
