package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

/**
 * Selects DefaultMyLikes in the shared choice state; when the copy runs, that choice sends no
 * wardrobe id.
 */
internal class ClothingDetailScreenClothingDetailScreenClosure16x1x1x1x2x1x1(private val referenceCopyChoiceState: MutableState<ReferenceCopyWardrobeChoice>): () -> Unit {
    override fun invoke() {
        referenceCopyChoiceState.value = ReferenceCopyWardrobeChoice.DefaultMyLikes
    }
}
