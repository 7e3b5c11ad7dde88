/*
 * A suspend effect body that loads the wardrobe list only when a new clothing item is being
 * created, and stores the result in the shared wardrobes state.
 */
package com.raldano.management.ui.screens.clothing

import androidx.compose.runtime.MutableState
import com.raldano.management.data.model.Wardrobe
import kotlinx.coroutines.CoroutineScope

/**
 * 新建时加载衣橱列表
 */
internal class ClothingEditScreenClothingEditScreenClosure7x1x1(
    private val clothingId: Int?,
    private val viewModel: ClothingEditViewModel,
    private val wardrobes: MutableState<List<Wardrobe>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or zero clothingId both mean a new item: 0 loads the wardrobes, while 5 skips the
        // load.
        if (clothingId == null || clothingId == 0) {
            // The callback writes to wardrobes.value, so compositions that read that state
            // recompose with the loaded list.
            viewModel.loadWardrobes { wardrobeList ->
                wardrobes.value = wardrobeList
            }
        }
    }
}
