/*
 * Suspending effect body that loads the clothing list and then the wardrobes, stores the wardrobes
 * in shared state and picks a default add-to-wardrobe target.
 */
package com.raldano.management.ui.screens.clothing

import kotlinx.coroutines.CoroutineScope

internal class ClothingListScreenClothingListScreenClosure10x10(
    private val viewModel: ClothingListViewModel,
    private val wardrobesState: androidx.compose.runtime.MutableState<List<com.raldano.management.data.model.Wardrobe>>,
    private val selectedTargetState: androidx.compose.runtime.MutableState<AddToWardrobeTarget?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 載入衣服列表
        viewModel.loadClothing()
        // 載入衣櫃列表
        val wardrobes = viewModel.loadWardrobes()
        // Stored before the default is chosen, so the dialog's wardrobe list and its default
        // target come from the same fetch.
        wardrobesState.value = wardrobes
        // 預設選擇第一個衣櫃
        if (wardrobes.isNotEmpty() && selectedTargetState.value == null) {
            // Only fills an empty choice, so a target the user already picked is kept; an empty
            // wardrobe list leaves the target null.
            selectedTargetState.value = AddToWardrobeTarget.Existing(wardrobes.first().id)
        }
    }
}
