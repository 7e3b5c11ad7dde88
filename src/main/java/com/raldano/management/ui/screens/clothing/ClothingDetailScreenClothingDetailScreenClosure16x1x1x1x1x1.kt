package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState

/**
 * Resets the shared reference-copy choice to DefaultMyLikes, which the copy action later maps to a
 * null wardrobe id.
 */
internal class ClothingDetailScreenClothingDetailScreenClosure16x1x1x1x1x1(private val referenceCopyChoiceState: MutableState<ReferenceCopyWardrobeChoice>) :
    () -> Unit {
    override fun invoke() {
        referenceCopyChoiceState.value = ReferenceCopyWardrobeChoice.DefaultMyLikes
    }
}
