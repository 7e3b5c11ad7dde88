/*
 * Supplies the column content for the image upload area. It reads the current image list from the
 * state holder and passes it to ImageUploadSection, padded by 16 dp, along with a callback built
 * from that same holder.
 */
package com.raldano.management.ui.screens.clothing

import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun ClothingEditScreenClothingEditScreenClosure7x1x2x1(
    selectedImagesDelegate: MutableState<List<Uri>>
): @Composable ColumnScope.() -> Unit = {
    val selectedImages = selectedImagesDelegate.value
    val onImagesChange = remember(selectedImagesDelegate) {
        ClothingEditScreenClothingEditScreenClosure7x1x2x1x1x1(selectedImagesDelegate)
    }

    ImageUploadSection(
        selectedImages,
        onImagesChange,
        Modifier.padding(16.dp)
    )
}
