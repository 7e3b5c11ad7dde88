/*
 * Stores a received wardrobe list into shared state, replacing the previous list so that
 * composables reading it recompose.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

import com.raldano.management.data.model.Wardrobe

internal class BatchUploadScreenBatchUploadScreenClosure5x1(private val wardrobes: MutableState<List<Wardrobe>>) : Function1<List<Wardrobe>, Unit> {
    override fun invoke(wardrobeList: List<Wardrobe>) {
        wardrobes.value = wardrobeList
    }

}
