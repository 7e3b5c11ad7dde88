/*
 * Stores each wardrobe list it receives in the shared referenceCopyWardrobes state, replacing the
 * previous list in full.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.Wardrobe

internal class ClothingDetailScreenClothingDetailScreenClosure6x1(
    private val referenceCopyWardrobes: MutableState<List<Wardrobe>>,
) : Function1<List<Wardrobe>, Unit> {
    override fun invoke(it: List<Wardrobe>) {
        referenceCopyWardrobes.value = it
    }
}
