/*
 * Replaces the whole selected-images state with the list it receives instead of merging, so an
 * empty list clears every selection and readers recompose.
 */
package com.raldano.management.ui.screens.clothing

import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * 图片列表更新回调
 */
internal class ClothingEditScreenClothingEditScreenClosure7x1x2x1x1x1(
    private val selectedImages: MutableState<List<Uri>>
) : (List<Uri>) -> Unit {
    override fun invoke(imageList: List<Uri>) {
        selectedImages.value = imageList
    }
}
